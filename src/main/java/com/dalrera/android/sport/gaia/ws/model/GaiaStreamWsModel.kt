/*
 * Carries a stream's url, format and drm strings decoded from JSON; an absent key leaves its field
 * null.
 */
package com.dalrera.android.sport.gaia.ws.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GaiaStreamWsModel(
    @SerialName("url")
    val url: String? = null,
    @SerialName("format")
    val format: String? = null,
    @SerialName("drm")
    val drm: String? = null
)
