/*
 * Holds the "whiteLabel" JSON object of a user profile as four optional strings, which Gson maps
 * by their serialized names.
 */
package com.dalrera.android.tv.authent.ws.heimdall.model

import com.google.gson.annotations.SerializedName

/**
 * A key missing from the JSON leaves its property null, because every parameter is nullable with a
 * null default.
 */
data class HeimdallUserProfileWhiteLabelWsModel(
    @SerializedName("contractId") val contractId: String? = null,
    @SerializedName("externalId") val externalId: String? = null,
    @SerializedName("status") val status: String? = null,
    @SerializedName("operator") val operator: String? = null
)
