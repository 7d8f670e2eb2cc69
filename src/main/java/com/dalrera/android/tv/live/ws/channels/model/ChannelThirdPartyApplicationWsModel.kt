/*
 * Holds a third-party application reference decoded from JSON, where a missing "id" key yields
 * null instead of a decoding failure.
 */
package com.dalrera.android.tv.live.ws.channels.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class ChannelThirdPartyApplicationWsModel(
    /**
     * Third party Application Id
     */
    @SerialName("id")
    val id: String? = null
)
