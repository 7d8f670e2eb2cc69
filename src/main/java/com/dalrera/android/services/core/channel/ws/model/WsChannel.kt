/*
 * Gson model of a channel id with an optional event id, built from JSON or from a Channel and
 * turned into a ChannelItem database model by createChannelItem.
 */
package com.dalrera.android.services.core.channel.ws.model

import androidx.annotation.RestrictTo
import com.dalrera.android.services.core.channel.database.model.ChannelItem
import com.dalrera.android.services.core.channel.model.Channel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import org.slf4j.LoggerFactory

/**
 * DTO model representing a channel from the web service, with its id and event id.
 */
data class WsChannel(
        @Expose
        @SerializedName("id")
        var id: String,
        @Expose
        @SerializedName("eventId")
        var eventId: String? = null
) {

    /**
     * Copies itemId and the getEventId() result from the channel.
     */
    constructor(channel: Channel) : this(channel.itemId, channel.getEventId())

    companion object {
        private val LOGGER = LoggerFactory.getLogger(WsChannel::class.java)
    }

    /**
     * Create a new [ChannelItem]
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    internal fun createChannelItem(): ChannelItem {
        // A null eventId selects the one-argument ChannelItem constructor rather than passing null
        // on.
        return eventId?.let { ChannelItem(id, it) } ?: ChannelItem(id)
    }

    override fun toString(): String {
        return ""
    }

}
