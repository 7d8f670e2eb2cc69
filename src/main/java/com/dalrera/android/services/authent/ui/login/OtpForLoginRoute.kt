/*
 * Serializable values for the OTP step, filled by AuthEventCollector, with the available media
 * kept as one JSON-encoded string.
 */
package com.dalrera.android.services.authent.ui.login

import kotlinx.serialization.Serializable

@Serializable
data class OtpForLoginRoute(
    val login: String,
    val password: String?,
    val challenge: String,
    val otpMedia: String?,
    val otpNotification: String?,
    val otpAdresse: String?,
    val otpExpirationTimestamp: Long?,
    val otpAvailableMediaJson: String?,
)
