/*
 * Parcelable value that pairs an item id with a keyword and its name, so keyword data can be
 * handed across Android parcels. Its constructor is marked for library use only.
 */
package com.dalrera.android.services.core.channel.api.data;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import com.dalrera.android.services.common.helper.StringHelper;

public class ChannelKeyword implements Parcelable {

    /**
     * Identifiant de l'item
     */
    @NonNull
    public final String itemId;

    /**
     * nom du mot clé
     */
    @NonNull
    public final String keyword;

    /**
     * nom
     */
    @NonNull
    public final String name;

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public ChannelKeyword(@NonNull String itemId, @NonNull String keyword, @NonNull String name) {
        this.itemId = itemId;
        this.keyword = keyword;
        this.name = name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parcel order is itemId, name, keyword, which differs from the field declaration
        // order. ChannelKeyword(Parcel) reads in that same order, and changing only one side would
        // swap the name and keyword values.
        dest.writeString(this.itemId);
        dest.writeString(this.name);
        dest.writeString(this.keyword);
    }

    /**
     * A null read is passed through StringHelper.nonNull because all three fields are
     * declared non-null.
     */
    protected ChannelKeyword(Parcel in) {
        this.itemId = StringHelper.nonNull(in.readString());
        this.name = StringHelper.nonNull(in.readString());
        this.keyword = StringHelper.nonNull(in.readString());
    }

    /**
     * Android looks up this static field by name to rebuild instances from a parcel.
     */
    public static final Creator<ChannelKeyword> CREATOR = new Creator<ChannelKeyword>() {
        @Override
        public ChannelKeyword createFromParcel(Parcel source) {
            return new ChannelKeyword(source);
        }

        @Override
        public ChannelKeyword[] newArray(int size) {
            return new ChannelKeyword[size];
        }
    };

    @NonNull
    @Override
    public String toString() {
        return "";
    }
}
