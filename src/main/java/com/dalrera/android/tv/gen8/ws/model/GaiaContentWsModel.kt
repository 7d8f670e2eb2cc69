/*
 * Data model for one content item in a web service response, mapped from JSON by Gson through the
 * @SerializedName keys. Every property is a nullable var that defaults to null, so any key missing
 * from the JSON stays null. Nested lists and objects use the companion image, action and stream
 * models. The isValid check is the only logic and depends on id alone.
 */
package com.dalrera.android.tv.gen8.ws.model

import com.google.gson.annotations.SerializedName

/**
 * Because every constructor parameter has a default, a no-argument constructor exists on the JVM.
 * equals, hashCode and copy cover all of these properties.
 */
data class GaiaContentWsModel(
    @SerializedName("id") var id: String? = null,
    @SerializedName("title") var title: String? = null,
    @SerializedName("images") var images: List<GaiaImageWsModel>? = null,
    @SerializedName("universe") var universe: String? = null,
    @SerializedName("type") var type: String? = null,
    @SerializedName("context") var context: String? = null,
    @SerializedName("action") var action: GaiaActionWsModel? = null,
    @SerializedName("beginDate") var beginDate: Long? = null,
    @SerializedName("channelId") var channelId: String? = null,
    @SerializedName("preferredImageRatio") var preferredImageRatio: String? = null,
    @SerializedName("storeId") var storeId: String? = null,
    @SerializedName("watchingOffset") var watchingOffset: Long? = null,
    @SerializedName("language") var language: String? = null,
    @SerializedName("subtitlesLanguage") var subtitlesLanguage: String? = null,
    @SerializedName("duration") var duration: Long? = null,
    @SerializedName("shortDescription") var shortDescription: String? = null,
    @SerializedName("longDescription") var longDescription: String? = null,
    @SerializedName("diffusionDate") var diffusionDate: Long? = null,
    @SerializedName("seriesId") var seriesId: String? = null,
    @SerializedName("seasonId") var seasonId: String? = null,
    @SerializedName("seasonNumber") var seasonNumber: Int? = null,
    @SerializedName("episodeNumber") var episodeNumber: Int? = null,
    @SerializedName("seriesTitle") var seriesTitle: String? = null,
    @SerializedName("seasonTitle") var seasonTitle: String? = null,
    @SerializedName("genres") var genres: List<String>? = null,
    @SerializedName("productNatures") var productNatures: List<String>? = null,
    @SerializedName("trailers") var trailers: List<GaiaStreamWsModel>? = null,
    @SerializedName("accroche") var accroche: String? = null,
    @SerializedName("endDate") var endDate: Long? = null,
    @SerializedName("streams") var streams: List<GaiaStreamWsModel>? = null,
    @SerializedName("collectionType") var collectionType: String? = null,
    @SerializedName("groupId") var groupId: String? = null,
    @SerializedName("seasonCollectionType") var seasonCollectionType: String? = null,
    @SerializedName("parentalRating") var parentalRating: Int? = null
) {
    // Computed on every access from the current id. It has no backing field, so Gson does not
    // serialize it and it is not part of equals.
    val isValid: Boolean
        get() {
            val id = id
            // A null or "" id gives false. A whitespace-only id such as " " gives true, because
            // blankness is not checked.
            return !id.isNullOrEmpty()
        }
}
