/*
 * Describes one option for a product, with its offers, diffusions and action, read by Gson from
 * the JSON keys named in each annotation.
 */
package com.dalrera.android.tv.gen8.ws.transaction.model

import com.dalrera.android.tv.gen8.ws.model.GaiaActionWsModel
import com.google.gson.annotations.SerializedName

data class ContentOptionWsModel(
    @SerializedName("title") var title: String,
    @SerializedName("context") var context: String,
    @SerializedName("productId") var productId: String,
    @SerializedName("storeId") var storeId: String,
    @SerializedName("channelId") var channelId: String? = null,
    @SerializedName("offers") var offers: List<ContentOptionOfferWsModel>? = null,
    @SerializedName("diffusionList") var diffusionList: List<ContentOptionDiffusionWsModel>? = null,
    @SerializedName("action") var action: GaiaActionWsModel? = null,
    @SerializedName("publicId") var publicId: String? = null,
    @SerializedName("diffusionDate") var diffusionDate: Long? = null
)
