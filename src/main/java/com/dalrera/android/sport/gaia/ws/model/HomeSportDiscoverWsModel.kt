/*
 * Holds a discover section's text, banner, products, images and button label, decoded with
 * kotlinx.serialization.
 */
package com.dalrera.android.sport.gaia.ws.model

import kotlinx.serialization.Serializable

/**
 * Each property defaults to null, so decoding succeeds when any field is absent.
 */
@Serializable
data class HomeSportDiscoverWsModel(
    var title: String? = null,
    var shortSynopsis: String? = null,
    var longSynopsis: String? = null,
    var banner: HomeSportDiscoverBannerWsModel? = null,
    var products: List<HomeSportDiscoverProductWsModel>? = null,
    var images: List<GaiaImageWsModel>? = null,
    var textButton: String? = null
)
