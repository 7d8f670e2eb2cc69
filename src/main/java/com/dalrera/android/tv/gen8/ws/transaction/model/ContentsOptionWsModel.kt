/*
 * Pairs a product id with its list of options, as read by Gson from the productId and options
 * keys.
 */
package com.dalrera.android.tv.gen8.ws.transaction.model

import com.google.gson.annotations.SerializedName

data class ContentsOptionWsModel(
    @SerializedName("productId") var productId: String,
    @SerializedName("options") var options: List<ContentOptionWsModel>
)
