/*
 * Holds the list of password rules parsed from the JSON.
 */
package com.dalrera.android.services.authent.ws.asc

import com.google.gson.annotations.SerializedName

/**
 * rules stays null when that key is absent.
 */
internal data class PasswordRulesListWsModel(
    @SerializedName("regles")
    val rules: List<PasswordRuleWsModel>? = null
)
