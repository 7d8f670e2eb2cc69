package listener

/**
 * Guidance steps shown around the login screen.
 */
interface LoginStepListener {

    fun onStepOneRequested()

    fun onStepTwoRequested()

    fun onStepTwoAlternate()

    fun onCloseRequested()
}
