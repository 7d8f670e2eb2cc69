/*
 * Holds the one-time code, written to JSON under the key "code".
 */
package com.dalrera.android.services.authent.ws.rescue

import com.google.gson.annotations.SerializedName

data class ValidateOTPVerificationCertificateWsModel(
        @SerializedName("code")
        val otpCode: String? = null
)
