package com.dalrera.android.services.authent.ws.vinci.finalization

import com.google.gson.annotations.SerializedName

/**
 * Request body for validate contact phone otp request
 */
data class ValidateContactPhoneOTPRequestWsModel(@SerializedName("login") val login: String, @SerializedName("otpCode") val otpCode: String)
