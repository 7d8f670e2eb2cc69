/*
 * Gson-mapped bonuses list of ContentDetailWsModel items, null when absent.
 */
package com.dalrera.android.tv.gen8.ws.content.model

import com.google.gson.annotations.SerializedName

data class GetBonusesResponseWsModel(
    @SerializedName("bonuses") var bonuses: List<ContentDetailWsModel>? = null
)
