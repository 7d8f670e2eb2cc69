/*
 * Holds three optional strings (a logo URL and two call-to-action URLs, one for register and one
 * for login) and carries them across Android Parcels. Outside code creates an instance either
 * through the nested Builder or through CREATOR, which rebuilds one from a Parcel. The Builder's
 * setters write straight into one private instance, and build hands that same instance back.
 * writeToParcel and the Parcel constructor must keep the same field order: logoUrl,
 * ctaRegisterUrl, ctaLoginUrl. equals and hashCode both cover all three fields, and two nulls
 * count as equal.
 */
package com.dalrera.android.sport.cms.model.homeprospect;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class HomeGeneral implements Parcelable {

    public static Builder builder() {
        return new Builder();
    }

    @Nullable
    private String logoUrl;
    @Nullable
    private String ctaRegisterUrl;
    @Nullable
    private String ctaLoginUrl;

    /**
     * Private, so outside code has to go through builder() or CREATOR; every field starts as null.
     */
    private HomeGeneral() {}

    /**
     * Reads the strings in the exact order writeToParcel wrote them, because Parcel values carry
     * no names. Swapping two lines on either side would put each value into the wrong field.
     */
    protected HomeGeneral(Parcel in) {
        logoUrl = in.readString();
        ctaRegisterUrl = in.readString();
        ctaLoginUrl = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(logoUrl);
        parcel.writeString(ctaRegisterUrl);
        parcel.writeString(ctaLoginUrl);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        HomeGeneral that = (HomeGeneral) o;

        // Each null-aware check counts two nulls as a match and one null against a set value as a
        // mismatch, and it returns at the first field that differs.
        if (logoUrl != null ? !logoUrl.equals(that.logoUrl) : that.logoUrl != null) {
            return false;
        }
        if (ctaRegisterUrl != null ? !ctaRegisterUrl.equals(that.ctaRegisterUrl)
                : that.ctaRegisterUrl != null) {
            return false;
        }
        return ctaLoginUrl != null ? ctaLoginUrl.equals(that.ctaLoginUrl)
                : that.ctaLoginUrl == null;

    }

    @Override
    public int hashCode() {
        // Folds the fields with the usual multiplier of 31, and a null field adds 0. With only
        // ctaLoginUrl set to "a" (hash 97), the steps give 0, then 0, then 97.
        int result = logoUrl != null ? logoUrl.hashCode() : 0;
        result = 31 * result + (ctaRegisterUrl != null ? ctaRegisterUrl.hashCode() : 0);
        result = 31 * result + (ctaLoginUrl != null ? ctaLoginUrl.hashCode() : 0);
        return result;
    }

    @NonNull
    @Override
    public String toString() {
        // Returns Object's default class-name-and-hash text, not the field values.
        return super.toString();
    }

    // --- GETTER --- //

    @Nullable
    public String getLogoUrl() {
        return logoUrl;
    }

    @Nullable
    public String getCtaRegisterUrl() {
        return ctaRegisterUrl;
    }

    @Nullable
    public String getCtaLoginUrl() {
        return ctaLoginUrl;
    }

    /**
     * Parcelable requires this to rebuild single instances and typed arrays from a Parcel.
     */
    public static final Creator<HomeGeneral> CREATOR = new Creator<HomeGeneral>() {
        @Override
        public HomeGeneral createFromParcel(Parcel in) {
            return new HomeGeneral(in);
        }

        @Override
        public HomeGeneral[] newArray(int size) {
            return new HomeGeneral[size];
        }
    };

    public static class Builder {

        /**
         * The one instance that every setter writes into.
         */
        private HomeGeneral homeGeneral;

        protected Builder() {
            homeGeneral = new HomeGeneral();
        }
        @NonNull
        public HomeGeneral build() {
            // Returns the same object on each call, not a copy, so a setter called after build
            // still changes an instance that was already handed out.
            return homeGeneral;
        }

        @NonNull
        public Builder setLogoUrl(@Nullable String logoUrl) {
            homeGeneral.logoUrl = logoUrl;
            return this;
        }

        @NonNull
        public Builder setCtaRegisterUrl(@Nullable String ctaRegisterUrl) {
            homeGeneral.ctaRegisterUrl = ctaRegisterUrl;
            return this;
        }

        @NonNull
        public Builder setCtaLoginUrl(@Nullable String ctaLoginUrl) {
            homeGeneral.ctaLoginUrl = ctaLoginUrl;
            return this;
        }
    }

}
