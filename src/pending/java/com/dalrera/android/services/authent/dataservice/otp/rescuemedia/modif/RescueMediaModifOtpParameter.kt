package com.dalrera.android.services.authent.dataservice.otp.rescuemedia.modif

import com.dalrera.android.services.authent.dataservice.otp.OtpRequest
import com.dalrera.android.services.authent.model.GenerateOTPResult
import com.dalrera.android.services.authent.model.OTPMedia
import com.dalrera.android.services.authent.model.RescueMedia

/**
 * Only media, login and newValue take part in equals, hashCode and copy, so copy drops the OTP
 * media and notification set later.
 */
data class RescueMediaModifOtpParameter(
    val media: RescueMedia,
    val login: String,
    val newValue: String
) : OtpRequest {

    /**
     * The media cannot be switched here, but the code can be requested again by hand.
     */
    override val canChangeMedia: Boolean
        get() = false
    override val canRequestCodeManually: Boolean
        get() = true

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

    /**
     * The notification is left out of this text.
     */
    override fun toString(): String {
        return "RescueMediaModifOtpParameter(media=$media, login='$login', newValue='$newValue', canChangeMedia=$canChangeMedia, canRequestCodeManually=$canRequestCodeManually, otpMedia=${getOtpMedia()})"
    }

}
