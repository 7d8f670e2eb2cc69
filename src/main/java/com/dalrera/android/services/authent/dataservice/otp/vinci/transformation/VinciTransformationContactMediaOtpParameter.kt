package com.dalrera.android.services.authent.dataservice.otp.vinci.transformation

import com.dalrera.android.services.authent.dataservice.otp.OtpRequest
import com.dalrera.android.services.authent.model.GenerateOTPResult
import com.dalrera.android.services.authent.model.OTPMedia

/**
 * newContactMedia is mutable. Changing it after generation makes validation fail, since the stored
 * act stays tied to the old media.
 */
data class VinciTransformationContactMediaOtpParameter(val login: String, var newContactMedia: String, val clientProfile: String) : OtpRequest {

    private var requested: Boolean = false
    private var otpMedia: OTPMedia? = null
    private var otpNotification: GenerateOTPResult.OTPNotification? = null
    private val enabled: Boolean = true

    override fun setMedia(media: OTPMedia?) {
        this.otpMedia = media
    }

    /**
     * Always true, because enabled is fixed at construction.
     */
    override fun isSent(): Boolean {
        return enabled
    }

    override fun getMedia(): OTPMedia? {
        return otpMedia
    }

    override fun isVerified(): Boolean {
        return requested
    }

    override fun setNotification(notification: GenerateOTPResult.OTPNotification?) {
        this.otpNotification = notification
    }

    override fun getNotification(): GenerateOTPResult.OTPNotification? {
        return otpNotification
    }
}
