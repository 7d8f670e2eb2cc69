/*
 * Gson mapping for one season, with each field nullable and defaulting to null, so keys missing
 * from the JSON simply stay null.
 */
package com.dalrera.android.tv.gen8.ws.content.model

import com.dalrera.android.tv.gen8.ws.model.GaiaImageWsModel
import com.google.gson.annotations.SerializedName

data class SeasonWsModel(
        @SerializedName("id") var id: String? = null,
        @SerializedName("title") var title: String? = null,
        @SerializedName("description") var description: String? = null,
        @SerializedName("images") var images: List<GaiaImageWsModel>? = null,
        @SerializedName("sequence") var sequence: Int? = null,
        @SerializedName("collectionType") var collectionType: String? = null
) {
    /**
     * A season counts as valid with only id and title set; every other field may still be null.
     */
    fun isValid() : Boolean = (id != null && title != null)
}
