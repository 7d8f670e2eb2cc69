/*
 * Holds one discover product decoded through kotlinx.serialization: text, images, offers, action,
 * time range, duration and identifiers, all as mutable properties.
 */
package com.dalrera.android.sport.gaia.ws.model

import kotlinx.serialization.Serializable

/**
 * Each property defaults to null, so decoding still succeeds when a key is absent and leaves that
 * property null.
 */
@Serializable
data class HomeSportDiscoverProductWsModel(
    var title: String? = null,
    var subTitle: String? = null,
    var images: List<GaiaImageWsModel>? = null,
    var offers: List<GaiaOfferWsModel>? = null,
    var actionType: String? = null,
    var actionId: String? = null,
    var startDate: Long? = null,
    var endDate: Long? = null,
    var duration: Int? = null,
    var productId: String? = null,
    var storeId: String? = null,
    var genre: String? = null,
    var context: String? = null
)
