/*
 * Gson fills one spot's fields; every field may be null, and isValid decides whether the spot is
 * usable.
 */
package com.dalrera.android.tv.gen8.ws.animation.model

import com.dalrera.android.tv.gen8.ws.model.GaiaActionWsModel
import com.google.gson.annotations.SerializedName

data class SpotWsModel(
        @SerializedName("id") var id: String? = null,
        @SerializedName("title") var title: String? = null,
        @SerializedName("type") var type: String? = null,
        @SerializedName("layout") var layout: String? = null,
        @SerializedName("more") var more: GaiaActionWsModel? = null,
        @SerializedName("profiled") var profiled: Boolean? = null
) {

    /**
     * Only id is checked, so a spot with null title, type, layout, more and profiled still counts
     * as valid.
     */
    val isValid: Boolean get() = id != null
}
