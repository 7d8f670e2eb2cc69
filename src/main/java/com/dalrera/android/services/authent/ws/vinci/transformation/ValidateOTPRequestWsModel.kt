package com.dalrera.android.services.authent.ws.vinci.transformation

import com.google.gson.annotations.SerializedName

/**
 * Request body for validate OTP request
 */
data class ValidateOTPRequestWsModel(@SerializedName("otpCode") val otpCode: String, @SerializedName("typeActe") val actType: String)
