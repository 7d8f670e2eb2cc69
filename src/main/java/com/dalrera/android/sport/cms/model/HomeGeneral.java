/*
 * Holds three optional strings, a logo URL and two call-to-action URLs, and carries them through a
 * Parcel. Instances come from HomeGeneralBuilder, whose setters fill one object that build()
 * returns, or from CREATOR. equals and hashCode compare all three strings, with null treated as
 * equal only to null.
 */
package com.dalrera.android.sport.cms.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public class HomeGeneral implements Parcelable {

    @Nullable
    private String logoUrl;
    @Nullable
    private String ctaRegisterUrl;
    @Nullable
    private String ctaLoginUrl;

    /**
     * Private, so construction goes through builder() or the Parcel constructor.
     */
    private HomeGeneral() {
    }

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

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        HomeGeneral that = (HomeGeneral) o;

        // Two objects are equal when each URL pair is either both null or equal as strings.
        if (logoUrl != null ? !logoUrl.equals(that.logoUrl) : that.logoUrl != null) return false;
        if (ctaRegisterUrl != null ? !ctaRegisterUrl.equals(that.ctaRegisterUrl) : that.ctaRegisterUrl != null)
            return false;
        return ctaLoginUrl != null ? ctaLoginUrl.equals(that.ctaLoginUrl) : that.ctaLoginUrl == null;

    }

    @Override
    public int hashCode() {
        // Order matters: with logoUrl "a" (hash 97) and the rest null, the result is 97, then 31 ×
        // 97 = 3007, then 31 × 3007 = 93217. The same string in ctaLoginUrl alone gives 97.
        int result = logoUrl != null ? logoUrl.hashCode() : 0;
        result = 31 * result + (ctaRegisterUrl != null ? ctaRegisterUrl.hashCode() : 0);
        result = 31 * result + (ctaLoginUrl != null ? ctaLoginUrl.hashCode() : 0);
        return result;
    }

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
        // writeString accepts null and readString returns it as null, so each optional URL
        // round-trips. The read order in the Parcel constructor must match.
        dest.writeString(this.logoUrl);
        dest.writeString(this.ctaRegisterUrl);
        dest.writeString(this.ctaLoginUrl);
    }

    protected HomeGeneral(Parcel in) {
        this.logoUrl = in.readString();
        this.ctaRegisterUrl = in.readString();
        this.ctaLoginUrl = in.readString();
    }

    public static final Creator<HomeGeneral> CREATOR = new Creator<HomeGeneral>() {
        @Override
        public HomeGeneral createFromParcel(Parcel source) {
            return new HomeGeneral(source);
        }

        @Override
        public HomeGeneral[] newArray(int size) {
            return new HomeGeneral[size];
        }
    };

    public static HomeGeneralBuilder builder() {
        return new HomeGeneralBuilder();
    }

    public static class HomeGeneralBuilder {

        private HomeGeneral built;

        protected HomeGeneralBuilder() {
            built = new HomeGeneral();
        }

        @NonNull
        public HomeGeneralBuilder setLogoUrl(@Nullable String logoUrl) {
            built.logoUrl = logoUrl;
            return this;
        }

        @NonNull
        public HomeGeneralBuilder setCtaRegisterUrl(@Nullable String ctaRegisterUrl) {
            built.ctaRegisterUrl = ctaRegisterUrl;
            return this;
        }

        @NonNull
        public HomeGeneralBuilder setCtaLoginUrl(@Nullable String ctaLoginUrl) {
            built.ctaLoginUrl = ctaLoginUrl;
            return this;
        }

        @NonNull
        public HomeGeneral build() {
            // Returns the instance the setters wrote into, so the builder and the result share
            // state.
            return built;
        }

    }
}
