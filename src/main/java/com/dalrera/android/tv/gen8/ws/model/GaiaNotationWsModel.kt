/*
 * Holds one rating entry that Gson maps from JSON: its source, press and spectator scores, and a
 * description.
 */
package com.dalrera.android.tv.gen8.ws.model

import com.google.gson.annotations.SerializedName

data class GaiaNotationWsModel(
    @SerializedName("source")
    var source: String? = null,

    @SerializedName("pressRating")
    var pressRating: Float? = null,

    @SerializedName("spectatorRating")
    var spectatorRating: Float? = null,

    @SerializedName("description")
    var description: String? = null
) {

    /**
     * Only source must be present, so an entry whose two ratings are both null still passes.
     */
    fun isValid(): Boolean {
        return source != null
    }
}
