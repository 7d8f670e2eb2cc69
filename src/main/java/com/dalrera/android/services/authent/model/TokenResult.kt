/*
 * Models a token outcome as one of two serializable cases: an OTP challenge with its available
 * media and optional generated notification, or a token with its expiration timestamp.
 */
package com.dalrera.android.services.authent.model

import kotlinx.serialization.Serializable

sealed interface TokenResult {

    @Serializable
    data class NeedOTP(
        val challenge: String,
        val otpAvailableMedia: List<OTPMedia>,
        val generatedOtpMedia: GenerateOTPResult.OTPNotification?
    ) : TokenResult

    @Serializable
    data class Token(
        val token: String,
        val expirationTimestamp: Long
    ) : TokenResult
}
