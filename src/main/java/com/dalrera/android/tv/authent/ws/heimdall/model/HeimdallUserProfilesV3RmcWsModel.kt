package com.dalrera.android.tv.authent.ws.heimdall.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Heimdall Ws user profiles v3 model, rmc data.
 */
@Serializable
internal data class HeimdallUserProfilesV3RmcWsModel(
    @SerialName("status") val status: String? = null,
    @SerialName("rmcId") val rmcId: String? = null,
    @SerialName("operator") val operator: String? = null,
    @SerialName("tv") val tv: Boolean? = null
)
