package app.password.flow

/**
 * Each step has a distinct name equal to its object name with a lowercase first letter, e.g.
 * OtpResetPassword gives "otpResetPassword".
 */
sealed class ResetPasswordStep(val name: String) {

    companion object {
        const val ERROR_MESSAGE_KEY = "errorMessage"
        const val ERROR_CODE_KEY = "errorCode"
    }

    /**
     * Get the user's login
     */
    data object GetLogin : ResetPasswordStep("getLogin")

    /**
     * Get the new password
     */
    data object NewPassword : ResetPasswordStep("newPassword")

    /**
     * Enter the OTP code
     */
    data object OtpResetPassword : ResetPasswordStep("otpResetPassword")

    /**
     * Password has been reset
     */
    data object ResetPasswordSucceed : ResetPasswordStep("resetPasswordSucceed")
}
