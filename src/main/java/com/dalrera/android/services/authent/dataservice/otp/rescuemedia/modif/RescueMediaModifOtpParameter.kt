/*
 * Holds the input of the rescue media change flow: which rescue media to change, the login and the
 * value to set. It also has the OTP media and notification slots that the OtpRequest contract lets
 * callers fill in later.
 */
package com.dalrera.android.services.authent.dataservice.otp.rescuemedia.modif

import com.dalrera.android.services.authent.dataservice.otp.OtpRequest
import com.dalrera.android.services.authent.model.GenerateOTPResult
import com.dalrera.android.services.authent.model.OTPMedia
import com.dalrera.android.services.authent.model.RescueMedia

data class RescueMediaModifOtpParameter(
    val rescueMedia: RescueMedia,
    val login: String,
    val newValue: String
) : OtpRequest {

    /**
     * These are constants, not state: this request always reports the code as sent and never as
     * verified.
     */
    override val isVerified: Boolean
        get() = false
    override val isSent: Boolean
        get() = true

    override var media: OTPMedia? = null

    override var notification: GenerateOTPResult.OTPNotification? = null

    override fun toString(): String {
        return "RescueMediaModifOtpParameter(media=$rescueMedia, login='$login', newValue='$newValue', canChangeMedia=$isVerified, canRequestCodeManually=$isSent, otpMedia=$media)"
    }

}
