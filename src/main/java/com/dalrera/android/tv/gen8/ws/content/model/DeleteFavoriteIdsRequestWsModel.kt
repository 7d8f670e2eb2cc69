/*
 * Wraps a non-null list of DeleteFavoriteIdWsModel entries under the JSON key favoriteIds.
 */
package com.dalrera.android.tv.gen8.ws.content.model

import com.google.gson.annotations.SerializedName

data class DeleteFavoriteIdsRequestWsModel(
    @SerializedName("favoriteIds") var favoriteIds: List<DeleteFavoriteIdWsModel>
)
