/*
 * Room entity for the channel table, with one row per item and event pair. ChannelStructure loads
 * these rows as Channel objects through its @Relation.
 */
package com.dalrera.android.services.core.channel.internal.data.db;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;

/**
 * With this composite key, one itemId can appear once without an event and once per distinct
 * eventId, but each pair can exist only once.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
@Entity(
        tableName = "channel",
        primaryKeys = { "itemId", "eventId" }
)
public class ChannelItem {

    // Used as the eventId when no event applies, because key columns cannot hold null.
    // Channel.getEventId maps it back to null.
    public static final String DEFAULT_EVENT_ID = "";

    /**
     * Identifiant unique de l'item
     */
    @NonNull
    @ColumnInfo(name = "itemId")
    private final String itemId;

    /**
     * Identifiant de l'événement (peut être "")
     */
    @NonNull
    @ColumnInfo(name = "eventId")
    private final String eventId;

    /**
     * @return L'identifiant unique de l'item
     */
    @NonNull
    public String getItemId() {
        return itemId;
    }

    /**
     * @return L'identifiant de l'événement
     */
    @NonNull
    public String getEventId() {
        return eventId;
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public ChannelItem(@NonNull String itemId, @NonNull String eventId) {
        this.itemId = itemId;
        this.eventId = eventId;
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    @Ignore
    public ChannelItem(@NonNull String itemId) {
        this.itemId = itemId;
        this.eventId = DEFAULT_EVENT_ID;
    }

    @NonNull
    @Override
    public String toString() {
        return "";
    }
}
