/*
 * Serializable model holding an image's url, type and an optional title flag.
 */
package com.dalrera.android.sport.gaia.ws.model

import kotlinx.serialization.Serializable

/**
 * Null defaults let decoded input leave out any of the three fields.
 */
@Serializable
data class GaiaImageWsModel(
    val url: String? = null,
    val type: String? = null,
    var withTitle: Boolean? = null
)
