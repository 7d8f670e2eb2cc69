/*
 * Gson-mapped record pairing a watchingOffset with a duration and carrying optional plurimediaId,
 * language and subtitlesLanguage values; id defaults to empty.
 */
package com.dalrera.android.tv.gen8.ws.content.model

import com.google.gson.annotations.SerializedName

data class ContinueWatchingWsModel(
    @SerializedName("id") var id: String = "",
    @SerializedName("duration") var duration: Long,
    @SerializedName("watchingOffset") var watchingOffset: Long,
    @SerializedName("plurimediaId") var plurimediaId: String? = null,
    @SerializedName("language") var language: String? = null,
    @SerializedName("subtitlesLanguage") var subtitlesLanguage: String? = null
)
