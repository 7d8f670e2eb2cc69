package com.dalrera.android.services.authent.dataservice.otp.vinci.finalization.mail

import com.dalrera.android.services.authent.dataservice.otp.OtpRequest
import com.dalrera.android.services.authent.model.GenerateOTPResult
import com.dalrera.android.services.authent.model.OTPMedia

/**
 * OTP parameter for contact mail finalization
 */
data class VinciContactMailOtpParameter(val token: String, val login: String, var newContactMail: String?) : OtpRequest {

    override var media: OTPMedia? = null

    private var mediaRequired: Boolean = false // media is not required for OTP flow here
    private var notificationRequired: Boolean = false // notification is not required for OTP flow here
    override var notification: GenerateOTPResult.OTPNotification? = null

    /**
     * Always false, because notificationRequired is never reassigned in this class.
     */
    override val isSent: Boolean
        get() = notificationRequired

    /**
     * Always false as well; mediaRequired is private and only set here.
     */
    override val isVerified: Boolean
        get() = mediaRequired

}
