/*
 * Value object for subscription contact details: a URL, an optional display URL, a phone number
 * and a TV channel number, all nullable. Outside code builds instances only through Builder,
 * because the no-arg constructor is private, or rebuilds them from a Parcel. Only the Builder's
 * setters write the fields. equals and hashCode compare the four raw fields, while getDisplayUrl
 * applies a fallback on read.
 */
package com.welvelia.android.sfrsport.app.offers;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Objects;

public class SubscriptionInformation implements Parcelable {

    @Nullable
    private String mUrl;

    @Nullable
    private String mDisplayUrl;

    @Nullable
    private String mPhoneNumber;

    @Nullable
    private String mTvChannelNumber;



    /**
     * Entry point for construction, since the Builder constructor is protected.
     */
    public static Builder builder() {
        return new Builder();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Compares exact classes, so a subclass instance never equals a SubscriptionInformation.
        if (o == null || getClass() != o.getClass()) return false;
        SubscriptionInformation that = (SubscriptionInformation)o;
        return Objects.equals(mUrl, that.mUrl) &&
                Objects.equals(mDisplayUrl, that.mDisplayUrl) &&
                Objects.equals(mPhoneNumber, that.mPhoneNumber) &&
                Objects.equals(mTvChannelNumber, that.mTvChannelNumber);
    }

    public @Nullable String getDisplayUrl() {
        // A null or empty display URL falls back to mUrl. For example, display "" and url "a"
        // returns "a". equals still compares the raw mDisplayUrl, so two objects with the same
        // getDisplayUrl result can be unequal.
        return TextUtils.isEmpty(mDisplayUrl) ? mUrl : mDisplayUrl;
    }

    @Override
    public int hashCode() {
        return Objects.hash(mUrl, mDisplayUrl, mPhoneNumber, mTvChannelNumber);
    }

    public @Nullable String getPhoneNumber() {
        return mPhoneNumber;
    }

    public @Nullable String getTvChannelNumber() {
        return mTvChannelNumber;
    }

    public @Nullable String getUrl() {
        return mUrl;
    }

    @NonNull
    @Override
    public String toString() {
        // Returns Object's default text, not the field values.
        return super.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    private SubscriptionInformation() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the reads in the Parcel constructor below.
        dest.writeString(this.mUrl);
        dest.writeString(this.mDisplayUrl);
        dest.writeString(this.mPhoneNumber);
        dest.writeString(this.mTvChannelNumber);
    }

    protected SubscriptionInformation(Parcel in) {
        this.mUrl = in.readString();
        this.mDisplayUrl = in.readString();
        this.mPhoneNumber = in.readString();
        this.mTvChannelNumber = in.readString();
    }

    public static final Parcelable.Creator<SubscriptionInformation> CREATOR = new Parcelable.Creator<SubscriptionInformation>() {
        @Override
        public SubscriptionInformation createFromParcel(Parcel source) {
            return new SubscriptionInformation(source);
        }

        @Override
        public SubscriptionInformation[] newArray(int size) {
            return new SubscriptionInformation[size];
        }
    };

    public static class Builder {

        /**
         * Every setter writes into this single instance, and build returns that same object each
         * time, so calling setters after build changes objects already handed out.
         */
        private final SubscriptionInformation information = new SubscriptionInformation();

        protected Builder() {
        }

        @NonNull
        public SubscriptionInformation build() {
            return information;
        }

        @NonNull
        public Builder setDisplayUrl(@Nullable String url) {
            information.mDisplayUrl = url;
            return this;
        }

        @NonNull
        public Builder setPhoneNumber(@Nullable String phoneNumber) {
            information.mPhoneNumber = phoneNumber;
            return this;
        }

        @NonNull
        public Builder setTvChannelNumber(@Nullable String tvChannelNumber) {
            information.mTvChannelNumber = tvChannelNumber;
            return this;
        }

        @NonNull
        public Builder setUrl(@Nullable String url) {
            information.mUrl = url;
            return this;
        }
    }
}
