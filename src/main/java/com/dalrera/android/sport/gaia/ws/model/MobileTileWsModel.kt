/*
 * Holds one mobile tile decoded by kotlinx.serialization; every field defaults to null, so keys
 * missing from the payload decode as null.
 */
package com.dalrera.android.sport.gaia.ws.model

import kotlinx.serialization.Serializable

/**
 * Only title is var, so it alone can be reassigned after decoding.
 */
@Serializable
data class MobileTileWsModel(
    var title: String? = null,
    val subTitle: String? = null,
    val startDate: Long? = null,
    val endDate: Long? = null,
    val duration: Int? = null,

    val images: List<GaiaImageWsModel>? = null,
    val streams: List<GaiaStreamWsModel>? = null,

    val actionType: String? = null,
    val actionId: String? = null
)
