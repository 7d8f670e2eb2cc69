package com.dalrera.android.services.authent.ws.vinci.finalization

import com.google.gson.annotations.SerializedName

/**
 * WsResponse validating the contact mail OTP in vinci
 */
data class ValidateContactMailOTPResponseWsModel(
    @SerializedName("reponse")
    val response: Boolean? = null
)
