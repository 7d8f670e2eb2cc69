/*
 * Serializable model holding an optional list of category tiles and an optional highlighted
 * category index, both defaulting to null.
 */
package com.dalrera.android.sport.gaia.ws.model

import kotlinx.serialization.Serializable

@Serializable
internal data class HomeSportWsModel(
    var highlightedCategoryIndex: Int? = null,
    var categories: List<MobileCategoryTileWsModel>? = null
)
