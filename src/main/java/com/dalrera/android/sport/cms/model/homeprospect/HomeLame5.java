/*
 * Holds an optional logo URL, an optional background image URL and an ordered list of HomeSlide
 * items, and carries them across Parcels. The Builder fills one private instance, and CREATOR
 * rebuilds an instance by reading the two strings and then the list, in the order writeToParcel
 * writes them. The slide list is final and never null. setSlideList copies into it, and
 * getSlideList exposes the list itself, so edits made through the getter change equality and
 * parcel output.
 */
package com.dalrera.android.sport.cms.model.homeprospect;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class HomeLame5 implements Parcelable {

    @SuppressWarnings("WeakerAccess")
    public static Builder builder() {
        return new Builder();
    }

    @Nullable
    private String logoUrl;
    @Nullable
    private String backgroundImageUrl;
    /**
     * Final and created in both constructors, so it is never null; only its contents change.
     */
    @NonNull
    private final List<HomeSlide> slideList;

    private HomeLame5() {
        slideList = new ArrayList<>();
    }

    /**
     * The list is made first because readList appends into an existing list.
     */
    protected HomeLame5(Parcel in) {
        slideList = new ArrayList<>();
        logoUrl = in.readString();
        backgroundImageUrl = in.readString();
        // HomeSlide's class loader is used to find the element class while reading.
        in.readList(slideList, HomeSlide.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(logoUrl);
        parcel.writeString(backgroundImageUrl);
        parcel.writeList(slideList);
    }

    @SuppressWarnings("SimplifiableIfStatement")
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        HomeLame5 homeLame5 = (HomeLame5) o;

        // Objects.equals does the null-aware comparison in one call: two nulls match, and a single
        // null does not.
        if (!Objects.equals(logoUrl, homeLame5.logoUrl)) return false;
        if (!Objects.equals(backgroundImageUrl, homeLame5.backgroundImageUrl))
            return false;
        return slideList.equals(homeLame5.slideList);
    }

    @Override
    public int hashCode() {
        // backgroundImageUrl is not part of the hash. Objects that differ only in that field
        // collide, but equals still tells them apart.
        int result = logoUrl != null ? logoUrl.hashCode() : 0;
        result = 31 * result + slideList.hashCode();
        return result;
    }

    @NonNull
    @Override
    public String toString() {
        return super.toString();
    }

    public static final Creator<HomeLame5> CREATOR = new Creator<HomeLame5>() {
        @Override
        public HomeLame5 createFromParcel(Parcel in) {
            return new HomeLame5(in);
        }

        @Override
        public HomeLame5[] newArray(int size) {
            return new HomeLame5[size];
        }
    };

    // -- GETTER --- //

    @Nullable
    public String getLogoUrl() {
        return logoUrl;
    }

    @Nullable
    public String getBackgroundImageUrl() {
        return backgroundImageUrl;
    }

    @NonNull
    public List<HomeSlide> getSlideList() {
        // The live internal list, not a copy.
        return slideList;
    }

    public static class Builder {

        private HomeLame5 homeLame5;

        protected Builder() {
            homeLame5 = new HomeLame5();
        }

        @NonNull
        public HomeLame5 build() {
            // Returns the same instance on every call, so later setter calls change it.
            return homeLame5;
        }

        @NonNull
        public Builder setLogoUrl(@Nullable String logoUrl) {
            homeLame5.logoUrl = logoUrl;
            return this;
        }

        @NonNull
        public Builder setBackgroundImageUrl(@Nullable String backgroundImageUrl) {
            homeLame5.backgroundImageUrl = backgroundImageUrl;
            return this;
        }

        @NonNull
        public Builder setSlideList(@NonNull List<HomeSlide> slideList) {
            // Clears and then copies, so repeated calls replace the slides and the caller's list
            // can be changed afterwards without effect.
            homeLame5.slideList.clear();
            homeLame5.slideList.addAll(slideList);
            return this;
        }
    }
}
