/*
 * Gson mapping for one paged response of content packs: paging numbers and a list of content
 * detail entries.
 */
package com.dalrera.android.tv.gen8.ws.content.model

import com.google.gson.annotations.SerializedName

data class GetContentPacksResponseWsModel(
        @SerializedName("page") var page: Int,
        @SerializedName("size") var size: Int,
        @SerializedName("count") var count: Int,
        @SerializedName("content") var content: List<ContentDetailWsModel>
)
