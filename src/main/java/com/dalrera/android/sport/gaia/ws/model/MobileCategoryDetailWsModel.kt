/*
 * Carries one category's detail decoded by kotlinx.serialization: its text, images, sub-category
 * tiles and product tiles.
 */
package com.dalrera.android.sport.gaia.ws.model

import kotlinx.serialization.Serializable

/**
 * Null defaults let decoding succeed when any of these keys is absent.
 */
@Serializable
internal data class MobileCategoryDetailWsModel(
    var name: String? = null,
    val description: String? = null,
    val images: List<GaiaImageWsModel>? = null,
    val subCategories: List<MobileCategoryTileWsModel>? = null,
    val products: List<MobileTileWsModel>? = null,
) {

    companion object
}
