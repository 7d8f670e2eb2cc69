/*
 * Holds one broadcast's schedule, flags and descriptive metadata as an immutable value with no
 * logic of its own.
 */
package entity

/**
 * Callers must pass broadcastId, channelId, both dates and the four flags; every other property
 * defaults to null, and the generated equals, hashCode and copy cover all properties.
 */
data class ProgramEntity(
    val broadcastId: String,
    val plurimediaId: String? = null,
    val channelId: String,
    val startDate: Long,
    val endDate: Long,
    val title: String? = null,
    val category: String? = null,
    val picture: String? = null,
    val pictureWithTitle: String? = null,
    val isPrimeTime1: Boolean,
    val isLive: Boolean,
    val nextBroadcastId: String? = null,
    val isRestartable: Boolean,
    val subTitle: String? = null,
    val seasonNumber: Int? = null,
    val episodeNumber: Int? = null,
    val moralityLevel: Int? = null,
    val eventName: String? = null,
    val eventPlace: String? = null,
    val eventDate: String? = null,
    val championshipName: String? = null,
    val championshipRound: String? = null,
    val isMultiplexable: Boolean,
    val optaId: String? = null,
    val optaSdApiId: String? = null,
    val genre: String? = null
)
