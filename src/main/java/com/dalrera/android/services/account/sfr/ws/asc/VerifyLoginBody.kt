/*
 * Request body that Gson serializes with JSON keys login and idApClient, the latter nullable.
 */
package com.dalrera.android.services.account.sfr.ws.asc

import com.google.gson.annotations.SerializedName

class VerifyLoginBody(
        @SerializedName("login") private val login:String,
        @SerializedName("idApClient") private val idApClient:String?
)
