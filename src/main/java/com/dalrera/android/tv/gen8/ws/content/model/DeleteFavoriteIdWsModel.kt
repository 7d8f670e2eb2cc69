/*
 * One favorite to delete, keyed by productId and universe; both default to empty strings.
 */
package com.dalrera.android.tv.gen8.ws.content.model

import com.google.gson.annotations.SerializedName

data class DeleteFavoriteIdWsModel(
    @SerializedName("productId") var productId: String = "",
    @SerializedName("universe") var universe: String = ""
)
