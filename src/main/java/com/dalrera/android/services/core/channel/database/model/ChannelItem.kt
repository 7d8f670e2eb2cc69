package com.dalrera.android.services.core.channel.database.model

import androidx.annotation.RestrictTo
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore

/**
 * Database Model do describe channel to be followed
 *
 * A regular channel can exist with a real event ID [eventId] or without [eventId] (meaning there is not event associated)
 * From this it is possible to associate COMMON channel to notify outside of event context
 *
 * @property itemId item id
 * @property eventId event id
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
@Entity(tableName = "channel", primaryKeys = ["itemId", "eventId"])
internal class ChannelItem @RestrictTo(RestrictTo.Scope.LIBRARY) constructor(
    @ColumnInfo(name = "itemId")
    @JvmField
    val itemId: String,
    @ColumnInfo(name = "eventId")
    @JvmField
    val eventId: String
) {

    /**
     * Room ignores this constructor and builds rows with the primary one. eventId is part of the
     * primary key, so a channel with no event stores DEFAULT_EVENT_ID instead of null.
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    @Ignore
    constructor(itemId: String) : this(itemId, DEFAULT_EVENT_ID)

    /**
     * Always returns an empty string, so item and event identifiers never appear in logs.
     */
    override fun toString(): String {
        return ""
    }

    /**
     * This value must match Channel's own DEFAULT_EVENT_ID. Channel.getEventId turns it back into
     * null.
     */
    companion object {
        /**
         * Default event identifier meaning there is no event associate to the channel
         */
        const val DEFAULT_EVENT_ID = ""
    }
}
