/*
 * Two OTP code states: none needed, or one carrying a code string.
 */
package com.dalrera.android.services.authent.ui.otp.view.code

sealed interface OtpCodeState {

    data object NotNeeded : OtpCodeState

    data class OtpCode(val code: String) : OtpCodeState
}
