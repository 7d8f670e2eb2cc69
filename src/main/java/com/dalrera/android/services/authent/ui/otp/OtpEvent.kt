package com.dalrera.android.services.authent.ui.otp

import androidx.compose.runtime.Immutable
import com.dalrera.android.services.authent.ui.utils.UiText

/**
 * One-shot outcome of an OTP step, sent by the OTP view models to their screen.
 */
@Immutable
sealed interface OtpEvent {

    /** The code was accepted. */
    data class ValidatedCode(val code: String) : OtpEvent

    /** The service needs no code for this request. */
    data object NoOtpNeeded : OtpEvent

    /**
     * The step failed: the CAS error code when the service gave one, and the text to show.
     */
    data class Error(val code: String?, val errorMessage: UiText) : OtpEvent {
        val message get() = errorMessage
    }
}
