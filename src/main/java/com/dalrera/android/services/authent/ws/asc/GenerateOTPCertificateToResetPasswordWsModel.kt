package com.dalrera.android.services.authent.ws.asc

import com.google.gson.annotations.SerializedName

// @formatter:off

/**
 * Model certificate to use to send OTP (by notification)
 */
data class GenerateOTPCertificateToResetPasswordWsModel(
        @SerializedName("profilClient") val profilClient: String = "",
        @SerializedName("media") val media: String? = null
)

// @formatter:on
