/*
 * Holds a logo URL, a default background image URL and an ordered list of HomeEvent, and carries
 * them through a Parcel. The list is final and never null; HomeLame1Builder.setEventList replaces
 * its contents by copying, and the Parcel constructor fills it with readList. equals covers all
 * three fields, while hashCode mixes only logoUrl and the list; objects equal under equals still
 * hash alike.
 */
package com.dalrera.android.sport.cms.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public class HomeLame1 implements Parcelable {

    @Nullable
    private String logoUrl;
    @Nullable
    private String defaultBackgroundImageUrl;
    /**
     * Final and created empty, so the builder and the Parcel constructor add to this list instead
     * of replacing it.
     */
    @NonNull
    private final List<HomeEvent> eventList = new ArrayList<>();

    private HomeLame1() {
    }

    protected HomeLame1(Parcel in) {
        this.logoUrl = in.readString();
        this.defaultBackgroundImageUrl = in.readString();
        // The field initializer has already run, so readList appends into an empty list. The
        // HomeEvent class loader lets each element be rebuilt through HomeEvent.CREATOR.
        in.readList(this.eventList, HomeEvent.class.getClassLoader());
    }

    @Nullable
    public String getLogoUrl() {
        return logoUrl;
    }

    @Nullable
    public String getDefaultBackgroundImageUrl() {
        return defaultBackgroundImageUrl;
    }

    @NonNull
    public List<HomeEvent> getEventList() {
        // Returns the live list, so a caller that changes it also changes this object and its
        // equals and hashCode.
        return eventList;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        HomeLame1 homeLame1 = (HomeLame1) o;

        if (logoUrl != null ? !logoUrl.equals(homeLame1.logoUrl) : homeLame1.logoUrl != null)
            return false;
        if (defaultBackgroundImageUrl != null ? !defaultBackgroundImageUrl.equals(homeLame1.defaultBackgroundImageUrl) : homeLame1.defaultBackgroundImageUrl != null)
            return false;
        // List.equals compares size and each HomeEvent in order, so the same events in another
        // order are not equal.
        return eventList.equals(homeLame1.eventList);

    }

    @Override
    public int hashCode() {
        int result = logoUrl != null ? logoUrl.hashCode() : 0;
        // defaultBackgroundImageUrl is left out, so two objects differing only in that URL get the
        // same hash. This stays consistent with equals.
        result = 31 * result + eventList.hashCode();
        return result;
    }

    @NonNull
    @Override
    public String toString() {
        return super.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.logoUrl);
        dest.writeString(this.defaultBackgroundImageUrl);
        // writeList writes the size and then each event by writeValue.
        dest.writeList(this.eventList);
    }

    public static final Creator<HomeLame1> CREATOR = new Creator<HomeLame1>() {
        @Override
        public HomeLame1 createFromParcel(Parcel source) {
            return new HomeLame1(source);
        }

        @Override
        public HomeLame1[] newArray(int size) {
            return new HomeLame1[size];
        }
    };

    public static HomeLame1Builder builder() {
        return new HomeLame1Builder();
    }

    public static class HomeLame1Builder {

        private HomeLame1 built;

        protected HomeLame1Builder() {
            built = new HomeLame1();
        }

        @NonNull
        public HomeLame1Builder setLogoUrl(@Nullable String logoUrl) {
            built.logoUrl = logoUrl;
            return this;
        }

        @NonNull
        public HomeLame1Builder setDefaultBackgroundImageUrl(@Nullable String defaultBackgroundImageUrl) {
            built.defaultBackgroundImageUrl = defaultBackgroundImageUrl;
            return this;
        }

        @NonNull
        public HomeLame1Builder setEventList(@NonNull List<HomeEvent> eventList) {
            // Clears first, so the call replaces rather than appends. The caller's list is copied,
            // so later changes to it do not reach this object.
            built.eventList.clear();
            built.eventList.addAll(eventList);
            return this;
        }

        @NonNull
        public HomeLame1 build() {
            return built;
        }

    }
}
