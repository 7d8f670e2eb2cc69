/*
 * Holds NextTv status, operator and a services list from JSON; callers must handle a null list as
 * well as an empty one.
 */
package com.dalrera.android.tv.authent.ws.heimdall.model

import com.google.gson.annotations.SerializedName

data class HeimdallUserProfileNextTvWsModel(
    @SerializedName(value = "status")
    val status: String? = null,
    @SerializedName(value = "operator")
    val operator: String? = null,
    @SerializedName(value = "services")
    val services: List<String>? = null
)
