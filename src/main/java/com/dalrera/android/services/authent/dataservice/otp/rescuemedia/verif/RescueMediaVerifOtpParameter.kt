/*
 * Carries the login and rescue media for the verification flow, with the mutable media and
 * notification slots that OtpRequest requires.
 */
package com.dalrera.android.services.authent.dataservice.otp.rescuemedia.verif

import com.dalrera.android.services.authent.dataservice.otp.OtpRequest
import com.dalrera.android.services.authent.model.GenerateOTPResult
import com.dalrera.android.services.authent.model.OTPMedia
import com.dalrera.android.services.authent.model.RescueMedia

data class RescueMediaVerifOtpParameter(
    val rescueMedia: RescueMedia,
    val login: String

) : OtpRequest {

    /**
     * These flags are fixed and the reverse of the change parameter: this request is always
     * verified and never sent.
     */
    override val isVerified: Boolean
        get() = true

    override val isSent: Boolean
        get() = false

    override var media: OTPMedia? = null

    override var notification: GenerateOTPResult.OTPNotification? = null

}
