/*
 * Holds a card of nine optional values: a logo, a title, a label, an Integer price in centimes
 * with its price label, two background image URLs, and frequency and binding labels. It carries
 * them across Parcels. The Builder writes each value straight into one private instance, and
 * CREATOR rebuilds an instance through the Parcel constructor. That constructor has to read the
 * values in exactly the order writeToParcel writes them, with the price fourth. equals compares
 * all nine values, and hashCode folds all nine in the same order. A null value counts as equal
 * only to another null.
 */
package com.dalrera.android.sport.cms.model.homeprospect;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class HomeLame4 implements Parcelable {

    @SuppressWarnings("WeakerAccess")
    public static Builder builder() {
        return new Builder();
    }

    @Nullable
    private String logoUrl;
    @Nullable
    private String title;
    @Nullable
    private String label;
    /**
     * A boxed Integer, so an absent price stays distinct from a price of 0.
     */
    @Nullable
    private Integer priceInCentimes;
    @Nullable
    private String priceLabel;
    @Nullable
    private String backgroundImageUrl;
    @Nullable
    private String backgroundImageMobileUrl;
    @Nullable
    private String frequencyLabel;
    @Nullable
    private String bindingLabel;

    /**
     * Private, so callers go through builder(); every field starts as null, including the price.
     */
    private HomeLame4() {
    }

    /**
     * Reads nine values in the written order. A string read at the wrong position would go into a
     * different label without any error.
     */
    protected HomeLame4(Parcel in) {
        logoUrl = in.readString();
        title = in.readString();
        label = in.readString();
        // readValue returns Object, hence the cast. A null written by writeValue comes back as
        // null, so an absent price survives the round trip.
        priceInCentimes = (Integer) in.readValue(Integer.class.getClassLoader());
        priceLabel = in.readString();
        backgroundImageUrl = in.readString();
        backgroundImageMobileUrl = in.readString();
        frequencyLabel = in.readString();
        bindingLabel = in.readString();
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
        // writeValue instead of writeInt, because writeInt takes a primitive and unboxing a null
        // price would throw a NullPointerException.
        parcel.writeValue(priceInCentimes);
        parcel.writeString(priceLabel);
        parcel.writeString(backgroundImageUrl);
        parcel.writeString(backgroundImageMobileUrl);
        parcel.writeString(frequencyLabel);
        parcel.writeString(bindingLabel);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        HomeLame4 homeLame4 = (HomeLame4) o;

        // Fields are checked in declaration order, and the method returns false at the first
        // difference.
        if (logoUrl != null ? !logoUrl.equals(homeLame4.logoUrl) : homeLame4.logoUrl != null) {
            return false;
        }
        if (title != null ? !title.equals(homeLame4.title) : homeLame4.title != null) {
            return false;
        }
        if (label != null ? !label.equals(homeLame4.label) : homeLame4.label != null) {
            return false;
        }
        // Integer.equals compares numeric values, so two separate boxed 500s still match.
        if (priceInCentimes != null ? !priceInCentimes.equals(homeLame4.priceInCentimes)
                : homeLame4.priceInCentimes != null) {
            return false;
        }
        if (priceLabel != null ? !priceLabel.equals(homeLame4.priceLabel)
                : homeLame4.priceLabel != null) {
            return false;
        }
        if (backgroundImageUrl != null ? !backgroundImageUrl.equals(homeLame4.backgroundImageUrl)
                : homeLame4.backgroundImageUrl != null) {
            return false;
        }
        if (backgroundImageMobileUrl != null ? !backgroundImageMobileUrl
                .equals(homeLame4.backgroundImageMobileUrl)
                : homeLame4.backgroundImageMobileUrl != null) {
            return false;
        }
        if (frequencyLabel != null ? !frequencyLabel.equals(homeLame4.frequencyLabel)
                : homeLame4.frequencyLabel != null) {
            return false;
        }
        return bindingLabel != null ? bindingLabel.equals(homeLame4.bindingLabel)
                : homeLame4.bindingLabel == null;

    }

    @Override
    public int hashCode() {
        // Each step multiplies by 31 and adds the next field's hash, or 0 for null. With only
        // logoUrl set to "a" (97), the result is 97 multiplied by 31 eight times, and int overflow
        // wraps silently.
        int result = logoUrl != null ? logoUrl.hashCode() : 0;
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + (label != null ? label.hashCode() : 0);
        result = 31 * result + (priceInCentimes != null ? priceInCentimes.hashCode() : 0);
        result = 31 * result + (priceLabel != null ? priceLabel.hashCode() : 0);
        result = 31 * result + (backgroundImageUrl != null ? backgroundImageUrl.hashCode() : 0);
        result =
                31 * result + (backgroundImageMobileUrl != null ? backgroundImageMobileUrl.hashCode()
                        : 0);
        result = 31 * result + (frequencyLabel != null ? frequencyLabel.hashCode() : 0);
        result = 31 * result + (bindingLabel != null ? bindingLabel.hashCode() : 0);
        return result;
    }

    @NonNull
    @Override
    public String toString() {
        // Gives Object's default identity text, not the card's values.
        return super.toString();
    }

    // -- GETTER --- //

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
    public String getPriceLabel() {
        return priceLabel;
    }

    @Nullable
    public String getBackgroundImageMobileUrl() {
        return backgroundImageMobileUrl;
    }

    @Nullable
    public String getFrequencyLabel() {
        return frequencyLabel;
    }

    @Nullable
    public String getBindingLabel() {
        return bindingLabel;
    }

    @Nullable
    public String getBackgroundImageUrl() {
        return backgroundImageUrl;
    }

    @Nullable
    public Integer getPriceInCentimes() {
        // Callers that unbox this must check for null first, or the unboxing throws.
        return priceInCentimes;
    }

    public static final Creator<HomeLame4> CREATOR = new Creator<HomeLame4>() {
        @Override
        public HomeLame4 createFromParcel(Parcel in) {
            return new HomeLame4(in);
        }

        @Override
        public HomeLame4[] newArray(int size) {
            return new HomeLame4[size];
        }
    };

    public static class Builder {

        /**
         * The one instance shared by every setter call on this Builder.
         */
        private HomeLame4 homeLame4;

        protected Builder() {
            homeLame4 = new HomeLame4();
        }

        @NonNull
        public HomeLame4 build() {
            // Hands out the same instance each time, so setters called afterwards change the built
            // object as well.
            return homeLame4;
        }

        @NonNull
        public Builder setLogoUrl(@Nullable String logoUrl) {
            homeLame4.logoUrl = logoUrl;
            return this;
        }

        @NonNull
        public Builder setTitle(@Nullable String title) {
            homeLame4.title = title;
            return this;
        }

        @NonNull
        public Builder setLabel(@Nullable String label) {
            homeLame4.label = label;
            return this;
        }

        @NonNull
        public Builder setPriceInCentimes(@Nullable Integer priceInCentimes) {
            // Passing null clears the price instead of setting it to 0.
            homeLame4.priceInCentimes = priceInCentimes;
            return this;
        }

        @NonNull
        public Builder setPriceLabel(@Nullable String priceLabel) {
            homeLame4.priceLabel = priceLabel;
            return this;
        }

        @NonNull
        public Builder setBackgroundImageUrl(@Nullable String backgroundImageUrl) {
            homeLame4.backgroundImageUrl = backgroundImageUrl;
            return this;
        }

        @NonNull
        public Builder setBackgroundImageMobileUrl(@Nullable String backgroundImageMobileUrl) {
            homeLame4.backgroundImageMobileUrl = backgroundImageMobileUrl;
            return this;
        }

        @NonNull
        public Builder setFrequencyLabel(@Nullable String frequencyLabel) {
            homeLame4.frequencyLabel = frequencyLabel;
            return this;
        }

        @NonNull
        public Builder setBindingLabel(@Nullable String bindingLabel) {
            homeLame4.bindingLabel = bindingLabel;
            return this;
        }
    }
}
