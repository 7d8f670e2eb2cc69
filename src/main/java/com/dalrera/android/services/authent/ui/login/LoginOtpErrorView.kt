package com.dalrera.android.services.authent.ui.login

import kotlinx.serialization.Serializable

/**
 * File-private, so only code in this file can use it; message may be null.
 */
@Serializable
private data class LoginOtpErrorView(
    val message: String?,
)
