package loginflow

/**
 * Told when the user session has been reset.
 */
interface SessionCallbacks {

    fun onSessionReset()
}
