/*
 * Wire form of a channel: an item id plus an optional event id. It is built from an API Channel
 * when sending a request, or filled by Gson from a response. createChannelItem then turns it into
 * a database ChannelItem.
 */
package com.dalrera.android.services.core.channel.internal.data.register;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import com.dalrera.android.services.core.channel.api.data.Channel;
import com.dalrera.android.services.core.channel.internal.data.db.ChannelItem;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WsChannel {

    private final static Logger LOGGER = LoggerFactory.getLogger(WsChannel.class);

    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("eventId")
    private String eventId;

    /**
     * Gives Gson a no-argument constructor to use when it builds instances from JSON.
     */
    public WsChannel() {
    }

    /**
     * Copies the item id and event id from the API channel. The event id may be null, and it is
     * carried over as is.
     */
    public WsChannel(@NonNull Channel channel) {
        this.id = channel.getItemId();
        this.eventId = channel.getEventId();
    }

    @NonNull
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public ChannelItem createChannelItem() {
        // A missing eventId selects the one-argument ChannelItem constructor, so a null event id
        // is never passed on. An empty string still counts as present.
        if (eventId == null) {
            return new ChannelItem(id);
        } else {
            return new ChannelItem(id, eventId);
        }
    }

    @NonNull
    @Override
    public String toString() {
        return "";
    }

    public String getEventId() {
        return eventId;
    }

    public String getId() {
        return id;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public void setId(String id) {
        this.id = id;
    }
}
