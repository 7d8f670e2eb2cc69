/*
 * Serializable holder for an optional, nullable OTP error message.
 */
package com.dalrera.android.services.authent.ui.login

import kotlinx.serialization.Serializable

@Serializable
internal data class LoginOtpErrorView(
    val message: String?,
)
