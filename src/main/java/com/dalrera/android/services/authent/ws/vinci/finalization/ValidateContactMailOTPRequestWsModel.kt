/*
 * Pairs a non-null "otpCode" with a nullable "email"; neither has a default, so callers must pass
 * both.
 */
package com.dalrera.android.services.authent.ws.vinci.finalization

import com.google.gson.annotations.SerializedName

data class ValidateContactMailOTPRequestWsModel(
        @SerializedName("otpCode")
        val otpCode: String,
        @SerializedName("email")
        val email: String?
)
