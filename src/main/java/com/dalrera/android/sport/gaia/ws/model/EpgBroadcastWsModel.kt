/*
 * Holds one broadcast entry decoded with kotlinx.serialization, where each JSON key maps to the
 * property of the same name through @SerialName. Every property is nullable, so absent or null
 * data reaches callers as null, and isValid reports whether the core fields arrived.
 */
package com.dalrera.android.sport.gaia.ws.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property has a default value, so under default Json settings every key must appear in the
 * payload, though its value may be null.
 */
@Serializable
data class EpgBroadcastWsModel(
    @SerialName("id")
    val id: String?,
    @SerialName("channelId")
    val channelId: String?,
    @SerialName("title")
    val title: String?,
    @SerialName("genre")
    val genre: String?,
    @SerialName("type")
    val type: String?,
    @SerialName("championShipName")
    val championShipName: String?,
    @SerialName("championShipRound")
    val championShipRound: String?,
    @SerialName("festivalName")
    val festivalName: String?,
    @SerialName("startDate")
    val startDate: Long?,
    @SerialName("endDate")
    val endDate: Long?,
    @SerialName("nextDiffusionDate")
    val nextDiffusionDate: Long?,
    @SerialName("duration")
    val duration: Int?,
    @SerialName("isRestartable")
    val isRestartable: Boolean?,
    @SerialName("isMultiplexable")
    val isMultiplexable: Boolean?,
    @SerialName("description")
    val description: String?,
    @SerialName("moralityLevel")
    val moralityLevel: Int?,
    @SerialName("isLive")
    val isLive: Boolean?,
    @SerialName("eventName")
    val eventName: String?,
    @SerialName("eventPlace")
    val eventPlace: String?,
    @SerialName("optaId")
    val optaId: String?,
    @SerialName("sdApiId")
    val sdApiId: String?,
    @SerialName("seasonId")
    val seasonId: String?,
    @SerialName("competitionId")
    val competitionId: String?,
    @SerialName("images")
    val images: List<GaiaImageWsModel>?
) {

    /**
     * Recomputed on each read because it is a getter without a backing field.
     */
    val isValid: Boolean
        get() {
            // Only id, channelId, startDate and endDate are checked, so an entry with a null title
            // or no images still counts as valid.
            return (id != null && channelId != null && startDate != null && endDate != null)
        }
}
