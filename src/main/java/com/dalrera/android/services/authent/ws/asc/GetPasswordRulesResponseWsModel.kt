package com.dalrera.android.services.authent.ws.asc

import com.google.gson.annotations.SerializedName

/**
 * WS data model of the GetPasswordRules API response.
 *
 * This model get the response from API
 *
 * @param response the response
 */
internal data class GetPasswordRulesResponseWsModel constructor(
    @SerializedName("reponse") val response: GetPasswordRulesInternalResponseWsModel? = null
)
