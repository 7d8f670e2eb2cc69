package com.dalrera.android.services.authent.ws.asc

import com.google.gson.annotations.SerializedName

/**
 * This model get the response from API
 *
 * @param response the response
 */
data class PasswordRulesV2ResponseWsModel constructor(
    @SerializedName("reponse") val response: PasswordRulesV2ListWsModel? = null
)
