/*
 * Holds an optional logo URL, an optional default background image URL and an ordered list of
 * HomeEvent items, and carries them across Parcels. The Builder fills one private instance in
 * place, and CREATOR rebuilds an instance from a Parcel in the same field order that writeToParcel
 * uses. The event list is final and always non-null. It is filled by copying, and the getter
 * returns the list itself, so changes made through the getter show up in equals, hashCode and any
 * later parcel.
 */
package com.dalrera.android.sport.cms.model.homeprospect;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public class HomeLame1 implements Parcelable {

    public static Builder builder() {
        return new Builder();
    }

    @Nullable
    private String logoUrl;
    @Nullable
    private String defaultBackgroundImageUrl;
    /**
     * Never reassigned; setEventList replaces its contents in place, which lets it stay final.
     */
    @NonNull
    private final List<HomeEvent> eventList;

    private HomeLame1() {
        eventList = new ArrayList<>();
    }

    /**
     * The list has to exist before the reads, because readList fills a list it is given instead of
     * returning a new one.
     */
    protected HomeLame1(Parcel in) {
        eventList = new ArrayList<>();
        logoUrl = in.readString();
        defaultBackgroundImageUrl = in.readString();
        // Read last with HomeEvent's class loader, matching its last place in writeToParcel.
        in.readList(eventList, HomeEvent.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(logoUrl);
        parcel.writeString(defaultBackgroundImageUrl);
        // writeList writes the size and then each element through writeValue, so each HomeEvent
        // must be a type that writeValue accepts.
        parcel.writeList(eventList);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        HomeLame1 homeLame1 = (HomeLame1) o;

        if (logoUrl != null ? !logoUrl.equals(homeLame1.logoUrl) : homeLame1.logoUrl != null) {
            return false;
        }
        if (defaultBackgroundImageUrl != null ? !defaultBackgroundImageUrl
                .equals(homeLame1.defaultBackgroundImageUrl)
                : homeLame1.defaultBackgroundImageUrl != null) {
            return false;
        }
        // List equality needs the same size and equal elements in the same order; an empty list
        // equals only another empty list.
        return eventList.equals(homeLame1.eventList);

    }

    @Override
    public int hashCode() {
        // Mixes only logoUrl and eventList. defaultBackgroundImageUrl is left out, but equal
        // objects still get equal hashes because equals checks that field as well.
        int result = logoUrl != null ? logoUrl.hashCode() : 0;
        result = 31 * result + eventList.hashCode();
        return result;
    }

    @NonNull
    @Override
    public String toString() {
        return super.toString();
    }

    // -- GETTER --- //

    @Nullable
    public String getDefaultBackgroundImageUrl() {
        return defaultBackgroundImageUrl;
    }

    @NonNull
    public List<HomeEvent> getEventList() {
        // Returns the internal list itself, so adding or removing items through it changes this
        // object.
        return eventList;
    }

    @Nullable
    public String getLogoUrl() {
        return logoUrl;
    }

    public static final Creator<HomeLame1> CREATOR = new Creator<HomeLame1>() {
        @Override
        public HomeLame1 createFromParcel(Parcel in) {
            return new HomeLame1(in);
        }

        @Override
        public HomeLame1[] newArray(int size) {
            return new HomeLame1[size];
        }
    };

    public static class Builder {

        private HomeLame1 homeLame1;

        protected Builder() {
            homeLame1 = new HomeLame1();
        }
        @NonNull
        public HomeLame1 build() {
            return homeLame1;
        }

        @NonNull
        public Builder setLogoUrl(@Nullable String logoUrl) {
            homeLame1.logoUrl = logoUrl;
            return this;
        }

        @NonNull
        public Builder setDefaultBackgroundImageUrl(@Nullable String defaultBackgroundImageUrl) {
            homeLame1.defaultBackgroundImageUrl = defaultBackgroundImageUrl;
            return this;
        }

        @NonNull
        public Builder setEventList(@NonNull List<HomeEvent> eventList) {
            // Clearing first means a second call replaces the items instead of adding to them.
            // Copying means later edits to the caller's list do not reach the model.
            homeLame1.eventList.clear();
            homeLame1.eventList.addAll(eventList);
            return this;
        }
    }

}
