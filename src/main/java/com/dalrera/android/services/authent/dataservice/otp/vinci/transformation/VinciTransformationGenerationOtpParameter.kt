/*
 * Holds the login and client profile for an account-transformation OTP request. Media and
 * notification start null and can be set later, while isVerified and isSent are always true.
 */
package com.dalrera.android.services.authent.dataservice.otp.vinci.transformation

import com.dalrera.android.services.authent.dataservice.otp.OtpRequest
import com.dalrera.android.services.authent.model.GenerateOTPResult
import com.dalrera.android.services.authent.model.OTPMedia

internal data class VinciTransformationGenerationOtpParameter(
    val login: String,
    val clientProfile: String
) : OtpRequest {

    override var media: OTPMedia? = null

    override var notification: GenerateOTPResult.OTPNotification? = null

    override val isVerified: Boolean = true

    override val isSent: Boolean = true
}
