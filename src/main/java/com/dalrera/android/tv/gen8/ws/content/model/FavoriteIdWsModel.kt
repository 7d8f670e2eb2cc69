/*
 * Favorite key with productId and plurimediaId nullable yet defaulting to empty, and universe
 * non-null.
 */
package com.dalrera.android.tv.gen8.ws.content.model

import com.google.gson.annotations.SerializedName

data class FavoriteIdWsModel(
    @SerializedName("productId") var productId: String? = "",
    @SerializedName("plurimediaId") var plurimediaId: String? = "",
    @SerializedName("universe") var universe: String = ""
)
