package com.dalrera.android.services.authent.dataservice.otp.rescuemedia.verif

import com.dalrera.android.services.authent.dataservice.otp.OtpRequest
import com.dalrera.android.services.authent.model.GenerateOTPResult
import com.dalrera.android.services.authent.model.OTPMedia
import com.dalrera.android.services.authent.model.RescueMedia

/**
 * Only media and login take part in equals, hashCode and copy. The mutable OTP media and
 * notification do not.
 */
data class RescueMediaVerifOtpParameter(
    val media: RescueMedia,
    val login: String

) : OtpRequest {

    /**
     * The media may be switched, but the code cannot be requested manually.
     */
    override val canChangeMedia: Boolean
        get() = true

    override val canRequestCodeManually: Boolean
        get() = false

    private var otpMedia: OTPMedia? = null
    override fun setOtpMedia(otpMedia: OTPMedia?) {
        this.otpMedia = otpMedia
    }

    override fun getOtpMedia(): OTPMedia? {
        return otpMedia
    }

    private var otpNotification: GenerateOTPResult.OTPNotification? = null
    override fun setNotification(notification: GenerateOTPResult.OTPNotification?) {
        this.otpNotification = notification
    }

    override fun getNotification(): GenerateOTPResult.OTPNotification? {
        return this.otpNotification
    }

}
