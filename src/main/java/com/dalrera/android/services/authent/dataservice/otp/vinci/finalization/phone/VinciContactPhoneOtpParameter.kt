package com.dalrera.android.services.authent.dataservice.otp.vinci.finalization.phone

import com.dalrera.android.services.authent.dataservice.otp.OtpRequest
import com.dalrera.android.services.authent.model.GenerateOTPResult
import com.dalrera.android.services.authent.model.OTPMedia

/**
 * OTP parameter for contact phone finalization
 */
data class VinciContactPhoneOtpParameter(val login: String) : OtpRequest {

    override var media: OTPMedia? = null

    private var mediaRequired: Boolean = false // media is not required for OTP flow here
    private val notificationRequired: Boolean = true // notification is required for OTP flow here
    override var notification: GenerateOTPResult.OTPNotification? = null

    /**
     * Always true, because notificationRequired is a val fixed to true.
     */
    override val isSent: Boolean
        get() = notificationRequired

    /**
     * Always false; mediaRequired is private and never reassigned here.
     */
    override val isVerified: Boolean
        get() = mediaRequired

}
