/*
 * Holds one series as read from JSON, with each key pinned by @SerialName so renaming a property
 * leaves the JSON format unchanged. Every field is nullable, so a JSON null decodes as null rather
 * than failing. Images and seasons decode through their own nested models.
 */
package com.dalrera.android.sport.gaia.ws.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Display's series Ws model
 */
@Serializable
internal data class SeriesWsModel(
    @SerialName("id")
    val id: String?,
    @SerialName("storeId")
    val storeId: String?,
    @SerialName("groupId")
    val groupId: String?,
    @SerialName("title")
    val title: String?,
    @SerialName("subTitle")
    val subTitle: String?,
    @SerialName("moralityLevel")
    val moralityLevel: Int?,
    @SerialName("definition")
    val definition: String?,
    @SerialName("context")
    val context: String?,
    @SerialName("endDate")
    val endDate: Long?,
    @SerialName("genre")
    val genre: String?,
    @SerialName("year")
    val year: String?,
    @SerialName("audioVersion")
    val audioVersion: String?,
    @SerialName("images")
    val images: List<GaiaImageWsModel>?,
    @SerialName("synopsis")
    val synopsis: String?,
    @SerialName("customerRating")
    val customerRating: Int?,
    @SerialName("number")
    val number: Int?,
    @SerialName("seasons")
    val seasons : List<SeasonWsModel>?
) {
    /**
     * An empty companion lets other code declare extension functions on SeriesWsModel.Companion,
     * which Kotlin allows only when the class declares a companion.
     */
    companion object;
}
