/*
 * Carries landline subscription details that Gson maps from the JSON keys named in the
 * annotations; every field is read-only and nullable.
 */
package com.dalrera.android.tv.authent.ws.heimdall.model

import com.google.gson.annotations.SerializedName

/**
 * maxAllowedTvApps is a nullable Int, so a missing count reads as null, not zero, and callers must
 * handle both.
 */
data class HeimdallUserProfileLandLineWsModel(
    @SerializedName(value = "status")
    val status: String? = null,
    @SerializedName(value = "operator")
    val operator: String? = null,
    @SerializedName(value = "infrastructure")
    val infrastructure: String? = null,
    @SerializedName(value = "offerType")
    val offerType: String? = null,
    @SerializedName(value = "idur")
    val idur: String? = null,
    @SerializedName(value = "loginRadius")
    val loginRadius: String? = null,
    @SerializedName(value = "maxAllowedTvApps")
    val maxAllowedTvApps: Int? = null
)
