package com.dalrera.android.services.authent.ws.vinci.transformation

import com.google.gson.annotations.SerializedName

/**
 * WsResponse generateContactMediaOTP in vinci
 */
data class GenerateContactMediaOTPResponseWsModel(
    @SerializedName("reponse")
    val response: ContactMediaOTPInternalResponseWsModel? = null
)
