/*
 * Carries the login, new contact media and client profile for the contact confirmation OTP, and
 * holds the media and notification that the OtpRequest contract reads and writes.
 */
package com.dalrera.android.services.authent.dataservice.otp.vinci.transformation

import com.dalrera.android.services.authent.dataservice.otp.OtpRequest
import com.dalrera.android.services.authent.model.GenerateOTPResult
import com.dalrera.android.services.authent.model.OTPMedia

/**
 * Only the three constructor values take part in equals, hashCode and copy; newContactMedia is
 * mutable, and changing it after generation makes validation fail.
 */
data class VinciTransformationContactMediaOtpParameter(val login: String, var newContactMedia: String, val clientProfile: String) : OtpRequest {

    private var requested: Boolean = false
    private var otpMedia: OTPMedia? = null
    private var otpNotification: GenerateOTPResult.OTPNotification? = null
    private val enabled: Boolean = true

    override var media: OTPMedia?
        get() = otpMedia
        set(media) {
            this.otpMedia = media
        }

    override val isSent: Boolean
        get() = enabled

    override val isVerified: Boolean
        get() = requested

    override var notification: GenerateOTPResult.OTPNotification?
        get() = otpNotification
        set(notification) {
            this.otpNotification = notification
        }
}
