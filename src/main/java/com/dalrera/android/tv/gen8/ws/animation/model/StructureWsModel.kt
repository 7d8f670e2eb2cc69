/*
 * Gson fills a page structure with its menus and spots; all fields may be null.
 */
package com.dalrera.android.tv.gen8.ws.animation.model

import com.google.gson.annotations.SerializedName

data class StructureWsModel(
        @SerializedName("id") var id: String? = null,
        @SerializedName("title") var title: String? = null,
        @SerializedName("storeId") var storeId: String? = null,
        @SerializedName("menus") var menus: List<MenuWsModel>? = null,
        @SerializedName("spots") var spots: List<SpotWsModel>? = null
) {

    /**
     * Needs both id and title: an id with a null title gives false, while null menus or spots
     * still give true.
     */
    val isValid: Boolean get() = id != null && title != null
}
