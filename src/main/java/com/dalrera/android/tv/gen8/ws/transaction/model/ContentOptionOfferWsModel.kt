/*
 * Holds one offer for a content option as Gson reads it from JSON, with each property bound to its
 * key by @SerializedName. Prices, dates, durations and flags are kept exactly as received, with no
 * checks or conversion; promotion details and streams use their own nested models.
 */
package com.dalrera.android.tv.gen8.ws.transaction.model

import com.dalrera.android.tv.gen8.ws.model.GaiaStreamWsModel
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor. Keys missing from
 * the JSON therefore leave nullable fields null and boolean flags false. Equality, hashCode and
 * copy cover all fields, and each var can be changed after parsing.
 */
data class ContentOptionOfferWsModel(
    @SerializedName("offerId") var offerId: String? = null,
    @SerializedName("offerType") var offerType: String? = null,
    @SerializedName("catalogPrice") var catalogPrice: Double? = null,
    @SerializedName("currentPrice") var currentPrice: Double? = null,
    @SerializedName("promotionInfos") var promotionInfos: ContentOptionPromotionWsModel? = null,
    @SerializedName("rentalDuration") var rentalDuration: Long? = null,
    @SerializedName("audioVersion") var audioVersion: String? = null,
    @SerializedName("startDate") var startDate: Long? = null,
    @SerializedName("endDate") var endDate: Long? = null,
    @SerializedName("audioFormat") var audioFormat: String? = null,
    @SerializedName("definition") var definition: String? = null,
    @SerializedName("streams") var streams: List<GaiaStreamWsModel>? = null,
    @SerializedName("downloadable") var downloadable: Boolean = false,
    @SerializedName("buyable") var buyable: Boolean = false,
    @SerializedName("inPack") var inPack: Boolean = false,
    @SerializedName("inPackRented") var inPackRented: Boolean = false,
    @SerializedName("packId") var packId: String? = null,
    @SerializedName("inSVod") var inSVod: Boolean = false,
    @SerializedName("svodId") var svodId: String? = null,
    @SerializedName("svodName") var svodName: String? = null,
    @SerializedName("inRent") var inRent: Boolean = false,
    @SerializedName("inSVodSubscribed") var inSVodSubscribed: Boolean = false,
    @SerializedName("rentingEndDate") var rentingEndDate: Long? = null,
    @SerializedName("subscribed") var subscribed: Boolean = false,
    @SerializedName("rentingType") var rentingType: String? = null,
    @SerializedName("tviSvodIds") var tviSvodIds: List<String>? = null
)
