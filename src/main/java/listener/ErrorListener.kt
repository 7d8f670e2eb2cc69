package listener

interface ErrorListener {

    fun onStepError(error: String, debugMessage: String)

    fun onError(error: String, messageDebug: String)

    fun onFatalError(error: String, messageDebug: String)
}
