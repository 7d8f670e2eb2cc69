/*
 * Outer envelope whose response field carries the password rules list.
 */
package com.dalrera.android.services.authent.ws.asc

import com.google.gson.annotations.SerializedName

/**
 * response stays null when the reply lacks that field.
 */
internal data class PasswordRulesResponseWsModel(
    @SerializedName("reponse")
    val response: PasswordRulesListWsModel? = null
)
