/*
 * Serializable model holding one optional header tile and an optional list of body tiles, both
 * defaulting to null.
 */
package com.dalrera.android.sport.gaia.ws.model

import kotlinx.serialization.Serializable

@Serializable
internal data class HomeSportReplayWsModel(
    var header: MobileCategoryTileWsModel ? = null,
    var body: List<MobileCategoryTileWsModel>? = null
)
