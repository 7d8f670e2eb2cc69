/*
 * Carries one login OTP exchange: the login, challenge and offered media are fixed, while the
 * notification, chosen media and token stay mutable so LoginOtpDataServiceImpl can fill them in as
 * the flow advances.
 */
package com.dalrera.android.services.authent.dataservice.otp.login

import com.dalrera.android.services.authent.dataservice.otp.OtpRequest
import com.dalrera.android.services.authent.model.GenerateOTPResult
import com.dalrera.android.services.authent.model.OTPMedia
import com.dalrera.android.services.authent.model.TokenResult

internal class LoginOtpData(
    val login: String,
    val alias: String?,
    val challenge: String,
    val availableOTPMedia: List<OTPMedia>,
    notification: GenerateOTPResult.OTPNotification?,
    token: TokenResult.Token? = null,
) : OtpRequest {

    override var notification: GenerateOTPResult.OTPNotification? = notification

    /**
     * Null until validateOtp succeeds and stores the returned token here.
     */
    var token: TokenResult.Token? = token

    override var media: OTPMedia? = null

    override val isSent: Boolean
        get() = false
    override val isVerified: Boolean
        get() = true

    override fun toString(): String {
        return ""
    }
}
