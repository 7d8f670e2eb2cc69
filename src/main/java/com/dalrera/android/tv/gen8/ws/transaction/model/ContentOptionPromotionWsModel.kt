/*
 * Holds one promotion entry filled by Gson from JSON. Every field is nullable and defaults to
 * null, so missing keys stay null.
 */
package com.dalrera.android.tv.gen8.ws.transaction.model

import android.text.TextUtils

import com.google.gson.annotations.SerializedName

data class ContentOptionPromotionWsModel(
    @SerializedName("id") var id: String? = null,
    @SerializedName("title") var title: String? = null,
    @SerializedName("description") var description: String? = null,
    @SerializedName("currentPrice") var currentPrice: Double? = null,
    @SerializedName("beginDate") var beginDate: Long? = null,
    @SerializedName("endDate") var endDate: Long? = null,
    @SerializedName("maxAllowedPerPromotion") var maxAllowedPerPromotion: Int? = null,
    @SerializedName("availabilityPerPromotion") var availabilityPerPromotion: Int? = null,
    @SerializedName("maxAllowedPerCustomer") var maxAllowedPerCustomer: Int? = null,
    @SerializedName("availabilityPerCustomer") var availabilityPerCustomer: Int? = null
) {

    fun isValid():Boolean {
        // True only with a non-empty id, a price and both dates; the title, description and quota
        // counts are never checked.
        return (!TextUtils.isEmpty(id) && currentPrice != null && beginDate != null && endDate != null)
    }
}
