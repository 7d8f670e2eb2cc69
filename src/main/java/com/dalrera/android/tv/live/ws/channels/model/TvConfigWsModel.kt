/*
 * Decodes a TV config for a department and zip code, with its channel entries.
 */
package com.dalrera.android.tv.live.ws.channels.model

import kotlinx.serialization.Serializable

/**
 * An absent channel list decodes as empty; other absent fields as null.
 */
@Serializable
internal data class TvConfigWsModel(
    val id: String? = null,
    val departmentCode: String? = null,
    val departmentName: String? = null,
    val zipCode: String? = null,
    val tvChannels: List<TvChannelsConfigWsModel> = listOf()
)
