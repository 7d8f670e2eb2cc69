package com.dalrera.android.services.authent.ws.asc

import com.google.gson.annotations.SerializedName

/**
 * WS data model of the GetPasswordRules API response.
 *
 * This model get the list of password rules
 *
 * @param iteration the Iteration
 * @param rules the password rules list
 */
internal data class GetPasswordRulesInternalResponseWsModel constructor(
    @SerializedName("iteration") val iteration: Int? = null,
    @SerializedName("regles") val rules: List<PasswordRuleWsModel>? = null
)
