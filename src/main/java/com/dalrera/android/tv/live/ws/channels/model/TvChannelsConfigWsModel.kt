/*
 * Decodes one channel entry of a TV config; any field may be absent.
 */
package com.dalrera.android.tv.live.ws.channels.model

import kotlinx.serialization.Serializable

@Serializable
internal data class TvChannelsConfigWsModel(
    val epgId: String? = null,
    val serviceId: String? = null,
    val score: Int? = null
) {

    /**
     * True only when all three fields decoded as non-null.
     */
    fun isValid() = epgId != null && serviceId != null && score != null
}
