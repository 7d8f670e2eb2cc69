package com.dalrera.android.services.authent.ws.asc

import com.google.gson.annotations.SerializedName

/**
 * This model get the list of password rules
 *
 * @param rules the password rules list
 */
data class PasswordRulesV2ListWsModel constructor(
    @SerializedName("regles") val rules: List<PasswordRuleV2WsModel>? = null
)
