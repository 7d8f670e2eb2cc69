/*
 * Node of a channel tree that can be passed between components as a Parcelable. Each node holds
 * its own ids and display fields, nested ChannelStructure nodes in items, events in eventList, and
 * registrations in registeredEventList. Room fills registeredEventList through the @Relation on
 * the channel table. Because items is written with the node, a whole subtree travels in one
 * parcel.
 */
package com.dalrera.android.services.core.channel.api.data;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.room.Ignore;
import androidx.room.Relation;

import com.dalrera.android.services.common.helper.StringHelper;
import com.dalrera.android.services.core.channel.internal.data.db.ChannelItem;
import com.dalrera.android.services.core.channel.ws.model.Event;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("NullableProblems")
public class ChannelStructure implements Parcelable {

    /**
     * Source-only marker for structureType values. The STRUCTURE_ constants below are the values
     * defined here.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface StructureType {
    }

    public static final int STRUCTURE_ALL_ALERTS = 0;
    public static final int STRUCTURE_MY_ALERTS = 1;

    /**
     * Set only through setChild, independently of items, so it can be true while items is still
     * empty.
     */
    private boolean hasChild;

    @NonNull
    private final List<Event> eventList = new ArrayList<>();

    /**
     * Room loads each ChannelItem row whose itemId equals this node's itemId as a Channel. The
     * field stays null until Room or setRegisteredEventList sets it.
     */
    @Relation(
            entity = ChannelItem.class,
            entityColumn = "itemId",
            parentColumn = "itemId"
    )
    private List<Channel> registeredEventList;

    /**
     * type de structure
     *
     * @see StructureType
     */
    public final int structureType;
    @Nullable
    public final String parentId;

    @NonNull
    public final String itemId;

    private Boolean isSection;
    @Nullable
    private String name;
    @Nullable
    private String icon;
    private Boolean isRegistrable;
    @Nullable
    private String serviceId;

    @Ignore
    @NonNull
    public final List<ChannelStructure> items = new ArrayList<>();

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public ChannelStructure(final int structureType, @Nullable String parentId, @NonNull String itemId) {
        this.structureType = structureType;
        this.parentId = parentId;
        this.itemId = itemId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Copies the entries into the final list rather than keeping the caller's list; passing null
     * just empties it.
     */
    public void replaceEventList(@Nullable List<Event> eventList) {
        this.eventList.clear();
        if (eventList != null) {
            this.eventList.addAll(eventList);
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.structureType);
        dest.writeString(this.parentId);
        dest.writeString(this.itemId);
        // writeValue tags the value type, so a null Boolean is read back as null.
        dest.writeValue(this.isSection);
        dest.writeString(this.name);
        dest.writeString(this.icon);
        dest.writeValue(this.isRegistrable);
        dest.writeString(this.serviceId);
        // Children are written recursively as ChannelStructure parcelables. The field order above
        // must match ChannelStructure(Parcel) exactly.
        dest.writeList(this.items);
    }

    protected ChannelStructure(Parcel in) {
        this.structureType = in.readInt();
        this.parentId = in.readString();
        // itemId is forced non-null, while parentId is kept as read and may be null.
        this.itemId = StringHelper.nonNull(in.readString());
        this.isSection = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.name = in.readString();
        this.icon = in.readString();
        this.isRegistrable = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.serviceId = in.readString();
        // Reads the children into the already created items list, using this class's loader to
        // find CREATOR.
        in.readList(this.items, ChannelStructure.class.getClassLoader());
    }

    @NonNull
    public List<Event> getEventList() {
        // Returns the internal list itself, so the caller's changes alter this node.
        return eventList;
    }

    @Nullable
    public String getIcon() {
        return icon;
    }

    @Nullable
    public String getName() {
        return name;
    }

    @NonNull
    public List<Channel> getRegisteredEventList() {
        // While nothing is set, each call returns a new empty list, and additions to it are lost.
        if (registeredEventList == null) {
            return new ArrayList<>();
        } else {
            return registeredEventList;
        }
    }

    @Nullable
    public Boolean getRegistrable() {
        return isRegistrable;
    }

    @Nullable
    public Boolean getSection() {
        return isSection;
    }

    @Nullable
    public String getServiceId() {
        return serviceId;
    }

    public boolean hasChild() {
        return hasChild;
    }

    public void setChild(boolean child) {
        hasChild = child;
    }

    public void setIcon(@Nullable String icon) {
        this.icon = icon;
    }

    public void setName(@Nullable String name) {
        this.name = name;
    }

    public void setRegisteredEventList(@Nullable List<Channel> list) {
        this.registeredEventList = list;
    }

    public void setRegistrable(@Nullable Boolean registrable) {
        isRegistrable = registrable;
    }

    public void setSection(@Nullable Boolean section) {
        isSection = section;
    }

    public void setServiceId(@Nullable String serviceId) {
        this.serviceId = serviceId;
    }

    @Override
    @NonNull
    public String toString() {
        return "";
    }

    public static final Parcelable.Creator<ChannelStructure> CREATOR = new Parcelable.Creator<ChannelStructure>() {
        @Override
        public ChannelStructure createFromParcel(Parcel source) {
            return new ChannelStructure(source);
        }

        @Override
        public ChannelStructure[] newArray(int size) {
            return new ChannelStructure[size];
        }
    };
}
