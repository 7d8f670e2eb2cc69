package callback

/**
 * Host of the reset code validation step.
 */
interface ResetPasswordCallback {

    fun onResetPasswordSuccess()

    fun onResetPasswordError(message: String, debugInfo: String?)
}
