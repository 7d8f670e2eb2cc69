package com.dalrera.android.services.authent.ws.vinci.transformation

import com.google.gson.annotations.SerializedName

/**
 * Request body for generate OTP request
 */
data class GenerateTransformationOTPRequestWsModel(@SerializedName("media") val media: String? = null, @SerializedName("typeActe") val act: String, @SerializedName("profilClient") val clientProfile: String)
