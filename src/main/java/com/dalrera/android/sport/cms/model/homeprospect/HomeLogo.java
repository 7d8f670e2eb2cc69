/*
 * Holds one logo entry with an optional label and an optional image URL, and carries it across
 * Parcels; HomeLameWithLogos keeps a list of these. The Builder fills one private instance, and
 * CREATOR rebuilds an instance through the Parcel constructor. That constructor reads imageUrl
 * first and logoLabel second, the same order writeToParcel uses, even though the fields are
 * declared the other way round. equals and hashCode both cover the two strings, and null matches
 * only null.
 */
package com.dalrera.android.sport.cms.model.homeprospect;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class HomeLogo implements Parcelable {

    public static Builder builder() {
        return new Builder();
    }

    @Nullable
    private String logoLabel;
    @Nullable
    private String imageUrl;

    /**
     * Private, so instances come only from the Builder or CREATOR, with both strings null at
     * first.
     */
    private HomeLogo() {

    }

    /**
     * The read order must follow the write order (imageUrl, then logoLabel), not the field
     * declaration order.
     */
    protected HomeLogo(Parcel in) {
        imageUrl = in.readString();
        logoLabel = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(imageUrl);
        parcel.writeString(logoLabel);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        HomeLogo homeLogo = (HomeLogo) o;

        // Null-aware comparison: two nulls match, and a single null does not.
        if (imageUrl != null ? !imageUrl.equals(homeLogo.imageUrl) : homeLogo.imageUrl != null)
            return false;
        return logoLabel != null ? logoLabel.equals(homeLogo.logoLabel)
                : homeLogo.logoLabel == null;

    }

    @Override
    public int hashCode() {
        // With imageUrl null and logoLabel "a" (97), the result is 0, then 31 * 0 + 97 = 97.
        int result = imageUrl != null ? imageUrl.hashCode() : 0;
        result = 31 * result + (logoLabel != null ? logoLabel.hashCode() : 0);
        return result;
    }

    @NonNull
    @Override
    public String toString() {
        return super.toString();
    }

    // -- GETTER --- //

    @Nullable
    public String getImageUrl() {
        return imageUrl;
    }

    @Nullable
    public String getLogoLabel() {
        return logoLabel;
    }

    public static final Creator<HomeLogo> CREATOR = new Creator<HomeLogo>() {
        @Override
        public HomeLogo createFromParcel(Parcel in) {
            return new HomeLogo(in);
        }

        @Override
        public HomeLogo[] newArray(int size) {
            return new HomeLogo[size];
        }
    };

    public static class Builder {
        /**
         * The one instance that every setter writes into.
         */
        private HomeLogo logo;

        protected Builder() {
            this.logo = new HomeLogo();
        }

        @NonNull
        public HomeLogo build() {
            // Returns that same instance each time, not a copy, so later setter calls change it.
            return logo;
        }

        @NonNull
        public Builder setImageUrl(@Nullable String url) {
            logo.imageUrl = url;
            return this;
        }

        @NonNull
        public Builder setLogoLabel(@Nullable String logoLabel) {
            logo.logoLabel = logoLabel;
            return this;
        }
    }
}
