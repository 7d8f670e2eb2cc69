/*
 * Holds Ott status and operator as read-only nullable strings that Gson fills from JSON.
 */
package com.dalrera.android.tv.authent.ws.heimdall.model

import com.google.gson.annotations.SerializedName

data class HeimdallUserProfileOttWsModel(
    @SerializedName(value = "status")
    val status: String? = null,
    @SerializedName(value = "operator")
    val operator: String? = null
)
