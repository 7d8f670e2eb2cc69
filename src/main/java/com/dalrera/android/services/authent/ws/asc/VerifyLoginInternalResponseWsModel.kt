/*
 * Gson model for the inner verify-login payload, which holds only an optional "code" string.
 */
package com.dalrera.android.services.authent.ws.asc

import com.google.gson.annotations.SerializedName

data class VerifyLoginInternalResponseWsModel(
    @SerializedName("code") val code: String? = null
)
