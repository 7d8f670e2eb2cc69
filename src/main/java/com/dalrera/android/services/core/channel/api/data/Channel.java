/*
 * Immutable pair of an item id and an event id, used both by Room and by Android parcels.
 * ChannelStructure's @Relation reads rows of the ChannelItem "channel" table into lists of this
 * class, matching the itemId and eventId columns by name. In storage, the empty string means "no
 * event", and getEventId turns it back into null for callers.
 */
package com.dalrera.android.services.core.channel.api.data;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.ColumnInfo;
import androidx.room.Ignore;

import com.dalrera.android.services.common.helper.StringHelper;

@SuppressWarnings("NullableProblems")
public class Channel implements Parcelable {

    /**
     * Must stay equal to ChannelItem.DEFAULT_EVENT_ID, otherwise stored rows without an event
     * would no longer map to null in getEventId.
     */
    private static final String DEFAULT_EVENT_ID = "";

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
     * renvoie null si l'eventId est ""
     *
     * @return L'identifiant d'un événement
     */
    @Nullable
    public String getEventId() {
        // Example: Channel("a") stores eventId "", so this returns null, while Channel("a", "e1")
        // returns "e1".
        return eventId.equals(DEFAULT_EVENT_ID) ? null : eventId;
    }

    /**
     * @return L'identifiant unique de l'item
     */
    @NonNull
    public String getItemId() {
        return itemId;
    }

    public Channel(@NonNull String itemId, @NonNull String eventId) {
        this.itemId = itemId;
        this.eventId = eventId;
    }

    @Ignore
    public Channel(@NonNull String itemId) {
        this.itemId = itemId;
        this.eventId = DEFAULT_EVENT_ID;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order, itemId then eventId, must match the read order in Channel(Parcel).
        dest.writeString(this.itemId);
        dest.writeString(this.eventId);
    }

    /**
     * Both fields are declared non-null, so every string read from the parcel passes through
     * StringHelper.nonNull.
     */
    protected Channel(Parcel in) {
        this.itemId = StringHelper.nonNull(in.readString());
        this.eventId = StringHelper.nonNull(in.readString());
    }

    public static final Parcelable.Creator<Channel> CREATOR = new Parcelable.Creator<Channel>() {
        @Override
        public Channel createFromParcel(Parcel source) {
            return new Channel(source);
        }

        @Override
        public Channel[] newArray(int size) {
            return new Channel[size];
        }
    };

    @NonNull
    @Override
    public String toString() {
        return "";
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        Channel channel = (Channel) o;

        // Compares the stored strings, so Channel("a") equals Channel("a", "").
        return itemId.equals(channel.itemId) && eventId.equals(channel.eventId);
    }

    @Override
    public int hashCode() {
        // Uses the usual 31-multiplier combination over the same two fields as equals, so equal
        // objects get equal hashes.
        int result = itemId.hashCode();
        result = 31 * result + eventId.hashCode();
        return result;
    }
}
