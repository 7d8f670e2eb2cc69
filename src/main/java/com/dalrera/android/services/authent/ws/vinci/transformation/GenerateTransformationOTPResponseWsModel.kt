package com.dalrera.android.services.authent.ws.vinci.transformation

import com.google.gson.annotations.SerializedName

/**
 * WsResponse generateTransformationOTP in vinci
 */
data class GenerateTransformationOTPResponseWsModel(
    @SerializedName("reponse")
    val response: GenerateTransformationOTPInternalResponseWsModel? = null
)
