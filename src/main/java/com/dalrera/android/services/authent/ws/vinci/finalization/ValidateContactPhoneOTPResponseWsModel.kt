package com.dalrera.android.services.authent.ws.vinci.finalization

import com.google.gson.annotations.SerializedName

/**
 * WsResponse validateContactOTP in Vinci
 */
data class ValidateContactPhoneOTPResponseWsModel(
    @SerializedName("reponse")
    val response: Boolean? = null
)
