/*
 * Defines the closed set of one-time-password errors. Each one supplies its own error value and
 * asks for the HTTP error to be included.
 */
package com.dalrera.android.services.authent.model

import com.dalrera.android.services.common.helper.ErrorValueProvider

sealed interface OTPError : ErrorValueProvider {
    override fun includeHttpError(): Boolean = true

    data object OTPNotificationMissing : OTPError {
        override fun toErrorValue(): String = "otp_notification_missing"
    }

    data class DefaultError(val code: String?, val message: String?) : OTPError {
        /**
         * Gives the code when it is non-empty and the message when the code is empty. It gives an
         * empty string when the code is null, or when the code is empty and the message is null.
         */
        override fun toErrorValue(): String = code?.ifEmpty { message } ?: ""

        val codeValue get() = code
        val messageValue get() = message
    }

    data class OTPUnrecoverableError(val code: String?=null, val message: String?) : OTPError {
        /**
         * A null code is written as text, giving "otp_unrecoverable_error:null".
         */
        override fun toErrorValue(): String = "otp_unrecoverable_error:$code"

        val codeValue get() = code
        val messageValue get() = message
    }
}
