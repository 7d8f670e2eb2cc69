/*
 * Describes one program as Gson reads it from JSON, with almost every field nullable so that
 * missing keys leave null rather than failing the parse. Callers are expected to use isValid to
 * tell whether the fields needed to place the program on a channel's timeline arrived.
 */
package com.dalrera.android.tv.live.ws.epg.model

import com.dalrera.android.tv.live.ws.model.ImageWsModel
import com.google.gson.annotations.SerializedName

/**
 * The JSON key duration is read into durationScd, and isLive is the only non-null field,
 * defaulting to false when the model is built from Kotlin; channelLogos has no default, so Kotlin
 * callers must pass it, even as null.
 */
internal data class ProgramDetailsWsModel(
    @SerializedName("id")
    var id: String? = null,
    @SerializedName("channelId")
    val channelId: String? = null,
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("genre")
    val genre: String? = null,
    @SerializedName("type")
    var type: String? = null,
    @SerializedName("championShipName")
    val championShipName: String? = null,
    @SerializedName("championShipRound")
    val championShipRound: String? = null,
    @SerializedName("festivalName")
    val festivalName: String? = null,
    @SerializedName("startDate")
    var startDate: Long? = null,
    @SerializedName("endDate")
    var endDate: Long? = null,
    @SerializedName("duration")
    var durationScd: Int? = null,
    @SerializedName("isRestartable")
    var isRestartable: Boolean? = null,
    @SerializedName("isMultiplexable")
    var isMultiplexable: Boolean? = null,
    @SerializedName("description")
    var description: String? = null,
    @SerializedName("moralityLevel")
    var moralityLevel: Int? = null,
    @SerializedName("isLive")
    val isLive: Boolean = false,
    @SerializedName("nextDiffusionDate")
    var nextDiffusionDate: Long? = null,
    @SerializedName("eventName")
    val eventName: String? = null,
    @SerializedName("eventPlace")
    val eventPlace: String? = null,
    @SerializedName("channelLogos")
    val channelLogos: List<ImageWsModel>?,
    @SerializedName("images")
    var images: List<ImageWsModel>? = null,
    @SerializedName("optaId")
    val optaId: String? = null,
    @SerializedName("sdApiId")
    val sdApiId: String? = null,
    @SerializedName("seasonId")
    var seasonId: String? = null,
    @SerializedName("competitionId")
    val competitionId: String? = null
) {
    /**
     * Flag to know if a model is valid.
     */
    fun isValid(): Boolean {
        // All four of id, channelId, startDate and endDate must be non-null; for example, id and
        // channelId set but endDate null gives false, whatever the other fields hold.
        return id != null && channelId != null && startDate != null && endDate != null
    }
}
