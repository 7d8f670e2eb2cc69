package com.dalrera.android.services.authent.ws.vinci.transformation

import com.google.gson.annotations.SerializedName

/**
 * Request body for generate contact media OTP ws request
 */
data class GenerateContactMediaOTPRequestWsModel(@SerializedName("mediaNotification") val media: String, @SerializedName("profilClient") val clientProfile: String)
