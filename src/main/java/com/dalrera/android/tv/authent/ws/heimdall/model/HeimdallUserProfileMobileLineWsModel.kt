/*
 * Carries a mobile line's status, msisdn and operator as read-only nullable strings that Gson
 * fills from matching JSON keys.
 */
package com.dalrera.android.tv.authent.ws.heimdall.model

import com.google.gson.annotations.SerializedName

data class HeimdallUserProfileMobileLineWsModel(
    @SerializedName(value = "status")
    val status: String? = null,
    @SerializedName(value = "msisdn")
    val msisdn: String? = null,
    @SerializedName(value = "operator")
    val operator: String? = null
)
