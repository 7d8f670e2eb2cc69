/*
 * Defines the closed set of results an OTP step can report: success with a token, a rejected login
 * with its message, or a generated challenge with the medium used and the media available.
 */
package com.dalrera.android.services.authent.ui.login

import androidx.compose.runtime.Immutable
import com.dalrera.android.services.authent.model.GenerateOTPResult
import com.dalrera.android.services.authent.model.OTPMedia

@Immutable
sealed interface OtpEvent {

    data class OnSuccess(val login: String, val token: String) : OtpEvent
    data class OnBadLogin(val login: String, val errorMessage: String) : OtpEvent

    data class OTPGenerated(
        val login: String,
        val challenge: String,
        val generatedOtpMedia: GenerateOTPResult.OTPNotification?,
        val otpAvailableMedia: List<OTPMedia>,
    ) : OtpEvent
}
