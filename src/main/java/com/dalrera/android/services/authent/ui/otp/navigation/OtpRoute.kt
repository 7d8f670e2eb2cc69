/*
 * Serializable OTP navigation destinations, each with a fixed route string; the error destination
 * also carries a nullable message.
 */
package com.dalrera.android.services.authent.ui.otp.navigation

import kotlinx.serialization.Serializable

@Serializable
sealed class OtpRoute(val route: String) { // Sealed route base

    @Serializable
    data object SelectOtpMedia : OtpRoute("otp/select_media")

    @Serializable
    data class OtpErrorView(
        val message: String?,
    ) : OtpRoute("otp/error_view")
}
