package com.dalrera.android.services.core.channel.model

import android.os.Parcelable
import androidx.room.ColumnInfo
import kotlinx.parcelize.Parcelize

/**
 * Model class to describe a channel to follow (a bridge to manage channel before data persistence into Room database)
 *
 * A regular channel can exist with a real event ID [eventId] or without [eventId] (meaning there is not event associated)
 * From this it is possible to associate COMMON channel to notify outside of event context
 *
 * Technical note : the stored [eventId] holds [DEFAULT_EVENT_ID] in place of null before to be saved into Room (cf. [ColumnInfo] default value specs)
 *
 * @property itemId item id
 * @property eventId event id
 */
@Parcelize
data class Channel(
    @ColumnInfo(name = "itemId")
    val itemId: String,
    @ColumnInfo(name = "eventId")
    private val eventId: String = DEFAULT_EVENT_ID
) : Parcelable {

    /**
     * Event id getter, null when no event is associated
     */
    fun getEventId(): String? = if (eventId == DEFAULT_EVENT_ID) {
        // The stored empty string means no event. For example, Channel("x") and Channel("x", "")
        // both return null here.
        null
    } else {
        // Any other value is returned as is: Channel("x", "e1") returns "e1".
        eventId
    }

    /**
     * Always returns an empty string. equals and hashCode still compare itemId and the stored
     * eventId.
     */
    override fun toString(): String {
        return ""
    }

    /**
     * This value must equal ChannelItem.DEFAULT_EVENT_ID so channels without an event map to the
     * same row key.
     */
    companion object {
        /**
         * Default event identifier meaning there is no event associate to the channel
         */
        private const val DEFAULT_EVENT_ID = ""
    }
}
