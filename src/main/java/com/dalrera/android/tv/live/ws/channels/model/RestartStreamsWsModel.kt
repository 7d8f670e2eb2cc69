/*
 * Serializable stream list with start and end timestamps; fields absent from the input decode as
 * an empty list and -1L.
 */
package com.dalrera.android.tv.live.ws.channels.model

import kotlinx.serialization.Serializable

@Serializable
internal data class RestartStreamsWsModel(
    val streams: List<ChannelStreamWsModel> = emptyList(),
    val startTimestamp : Long = -1L,
    val endTimestamp : Long = -1L,
)
