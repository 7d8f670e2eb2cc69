/*
 * Holds a logo section with an optional logo URL, title, label, background image URL and
 * background pattern image URL, plus an ordered list of HomeLogo entries. It carries all of this
 * across Parcels. The Builder writes each value into one private instance, and CREATOR rebuilds an
 * instance from a Parcel. The Parcel constructor reads the five strings and then the list in the
 * order writeToParcel writes them. equals and hashCode cover all six fields, and the list is
 * compared element by element in order. The logo list is final and never null, and its getter
 * returns the list itself.
 */
package com.dalrera.android.sport.cms.model.homeprospect;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class HomeLameWithLogos implements Parcelable {

    public static Builder builder() {
        return new Builder();
    }

    @Nullable
    private String logoUrl;
    @Nullable
    private String title;
    @Nullable
    private String label;
    @Nullable
    private String backgroundImageUrl;
    @Nullable
    private String backgroundPatternImageUrl;
    /**
     * Final and never null; the Builder copies items into it instead of replacing it.
     */
    @NonNull
    private final List<HomeLogo> logoList;

    /**
     * Private, so callers must use builder(); the strings start as null and the list starts empty.
     */
    private HomeLameWithLogos() {
        logoList = new ArrayList<>();
    }

    protected HomeLameWithLogos(Parcel in) {
        // Created before any reads because readList fills a list it is given.
        logoList = new ArrayList<>();
        // The five strings come first, in the written order, and the list comes last.
        logoUrl = in.readString();
        title = in.readString();
        label = in.readString();
        backgroundImageUrl = in.readString();
        backgroundPatternImageUrl = in.readString();
        in.readList(logoList, HomeEvent.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(logoUrl);
        parcel.writeString(title);
        parcel.writeString(label);
        parcel.writeString(backgroundImageUrl);
        parcel.writeString(backgroundPatternImageUrl);
        // The list goes after the strings, each element passing through writeValue, so the reading
        // side must read it last.
        parcel.writeList(logoList);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        HomeLameWithLogos homeLameWithLogos = (HomeLameWithLogos) o;

        // Each Objects.equals check is null-aware and returns false at the first field that
        // differs.
        if (!Objects.equals(logoUrl, homeLameWithLogos.logoUrl)) return false;
        if (!Objects.equals(title, homeLameWithLogos.title)) return false;
        if (!Objects.equals(label, homeLameWithLogos.label)) return false;
        if (!Objects.equals(backgroundImageUrl, homeLameWithLogos.backgroundImageUrl))
            return false;
        if (!Objects.equals(backgroundPatternImageUrl,
                homeLameWithLogos.backgroundPatternImageUrl)) return false;
        // Equal only when both lists hold equal HomeLogo entries in the same order.
        return logoList.equals(homeLameWithLogos.logoList);

    }

    @Override
    public int hashCode() {
        // Folds all six fields with the multiplier 31. Null strings add 0, and an empty list adds
        // 1 (List.hashCode of an empty list).
        int result = logoUrl != null ? logoUrl.hashCode() : 0;
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + (label != null ? label.hashCode() : 0);
        result = 31 * result + (backgroundImageUrl != null ? backgroundImageUrl.hashCode() : 0);
        result = 31 * result + (backgroundPatternImageUrl != null ? backgroundPatternImageUrl
                .hashCode() : 0);
        result = 31 * result + logoList.hashCode();
        return result;
    }

    @NonNull
    @Override
    public String toString() {
        return super.toString();
    }

    // -- GETTER ---//

    @Nullable
    public String getLogoUrl() {
        return logoUrl;
    }

    @Nullable
    public String getTitle() {
        return title;
    }

    @Nullable
    public String getLabel() {
        return label;
    }

    @Nullable
    public String getBackgroundImageUrl() {
        return backgroundImageUrl;
    }

    @Nullable
    public String getBackgroundPatternImageUrl() {
        return backgroundPatternImageUrl;
    }

    @NonNull
    public List<HomeLogo> getLogoList() {
        // Returns the internal list, so edits through it change equals, hashCode and later
        // parcels.
        return logoList;
    }

    public static final Creator<HomeLameWithLogos> CREATOR = new Creator<HomeLameWithLogos>() {
        @Override
        public HomeLameWithLogos createFromParcel(Parcel in) {
            return new HomeLameWithLogos(in);
        }

        @Override
        public HomeLameWithLogos[] newArray(int size) {
            return new HomeLameWithLogos[size];
        }
    };

    public static class Builder {

        private HomeLameWithLogos homeLameWithLogos;

        protected Builder() {
            homeLameWithLogos = new HomeLameWithLogos();
        }

        @NonNull
        public HomeLameWithLogos build() {
            // The same instance comes back on each call, so later setter calls still change it.
            return homeLameWithLogos;
        }

        @NonNull
        public Builder setLogoUrl(@Nullable String logoUrl) {
            homeLameWithLogos.logoUrl = logoUrl;
            return this;
        }

        @NonNull
        public Builder setTitle(@Nullable String title) {
            homeLameWithLogos.title = title;
            return this;
        }

        @NonNull
        public Builder setLabel(@Nullable String label) {
            homeLameWithLogos.label = label;
            return this;
        }

        @SuppressWarnings("WeakerAccess")
        @NonNull
        public Builder setBackgroundImageUrl(@Nullable String backgroundImageUrl) {
            homeLameWithLogos.backgroundImageUrl = backgroundImageUrl;
            return this;
        }

        @NonNull
        public Builder setBackgroundPatternImageUrl(@Nullable String backgroundPatternImageUrl) {
            homeLameWithLogos.backgroundPatternImageUrl = backgroundPatternImageUrl;
            return this;
        }

        @SuppressWarnings("WeakerAccess")
        @NonNull
        public Builder setLogoList(@NonNull List<HomeLogo> logoList) {
            // Clearing before copying makes each call a full replacement, and the model does not
            // keep a link to the caller's list.
            homeLameWithLogos.logoList.clear();
            homeLameWithLogos.logoList.addAll(logoList);
            return this;
        }
    }
}
