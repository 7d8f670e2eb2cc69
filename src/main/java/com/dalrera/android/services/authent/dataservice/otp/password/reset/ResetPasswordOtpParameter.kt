/*
 * Holds the login and user name for a password-reset OTP request, and implements OtpRequest with
 * two fixed flags plus mutable media and notification slots.
 */
package com.dalrera.android.services.authent.dataservice.otp.password.reset

import com.dalrera.android.services.authent.dataservice.otp.OtpRequest
import com.dalrera.android.services.authent.model.GenerateOTPResult
import com.dalrera.android.services.authent.model.OTPMedia

data class ResetPasswordOtpParameter(

        var login: String,
        var userName: String

) : OtpRequest {

    override val isVerified: Boolean = true
    override val isSent: Boolean = false
    override var media: OTPMedia? = null
    override var notification: GenerateOTPResult.OTPNotification? = null

    override fun toString(): String {
        // The labels differ from the property names: isVerified prints as canChangeMedia, isSent
        // as canRequestCodeManually, media as otpMedia, notification as
        // alreadyGeneratedOTPNotification.
        return "ResetPasswordOtpParameter(login='$login', userName=$userName, canChangeMedia=$isVerified, canRequestCodeManually=$isSent, otpMedia=$media, alreadyGeneratedOTPNotification=$notification)"
    }
}
