/*
 * Holds one page of search results from JSON, with its paging numbers and the content items.
 */
package com.dalrera.android.tv.gen8.ws.search.model

import com.dalrera.android.tv.gen8.ws.model.GaiaContentWsModel
import com.google.gson.annotations.SerializedName

/**
 * Every field is non-null with no default, so code that builds an instance in Kotlin must pass all
 * four values.
 */
data class SearchResponseWsModel(
    @SerializedName("page")
    var page: Int,

    @SerializedName("size")
    var size: Int,

    @SerializedName("count")
    var count: Int,

    @SerializedName("content")
    var content: List<GaiaContentWsModel>

)
