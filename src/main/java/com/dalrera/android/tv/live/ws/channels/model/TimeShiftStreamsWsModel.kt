/*
 * Decodes a time-shift window with kotlinx.serialization: a list of channel streams plus start and
 * end timestamps.
 */
package com.dalrera.android.tv.live.ws.channels.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class TimeShiftStreamsWsModel(
    @SerialName("streams") val streams: List<ChannelStreamWsModel> = emptyList(),
    @SerialName("startTimestamp") val startTimestamp: Long = -1,
    @SerialName("endTimestamp") val endTimestamp: Long = -1
)
