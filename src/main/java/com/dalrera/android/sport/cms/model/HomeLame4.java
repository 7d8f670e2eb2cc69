/*
 * Holds eight optional values: a logo URL, a title, a label, an Integer price amount, a price
 * label, a background image URL, a frequency label and a binding label. Instances are filled by
 * HomeLame4Builder, whose setters write into one object that build() returns, or rebuilt from a
 * Parcel by CREATOR. equals and hashCode take in every field. The parcel methods keep one shared
 * field order, writing the strings with writeString and the price with writeValue so that a
 * missing price returns as null.
 */
package com.dalrera.android.sport.cms.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public class HomeLame4 implements Parcelable {

    @Nullable
    private String logoUrl;
    @Nullable
    private String title;
    @Nullable
    private String label;
    /**
     * Boxed, so null means no price was set, separate from a price of 0. No conversion or range
     * check is applied here; a value such as 1999 is stored and parcelled as is.
     */
    @Nullable
    private Integer priceInCentimes;
    @Nullable
    private String priceLabel;
    @Nullable
    private String backgroundImageUrl;
    @Nullable
    private String frequencyLabel;
    @Nullable
    private String bindingLabel;

    /**
     * Private, so instances come only from builder() or the Parcel constructor.
     */
    private HomeLame4() {
    }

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
    public Integer getPriceInCentimes() {
        return priceInCentimes;
    }

    @Nullable
    public String getPriceLabel() {
        return priceLabel;
    }

    @Nullable
    public String getBackgroundImageUrl() {
        return backgroundImageUrl;
    }

    @Nullable
    public String getFrequencyLabel() {
        return frequencyLabel;
    }

    @Nullable
    public String getBindingLabel() {
        return bindingLabel;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        HomeLame4 homeLame4 = (HomeLame4) o;

        // Each of the eight fields uses the same rule: equal when both are null or both equal.
        // Integer.equals compares values, so two separately boxed 1999 prices match.
        if (logoUrl != null ? !logoUrl.equals(homeLame4.logoUrl) : homeLame4.logoUrl != null)
            return false;
        if (title != null ? !title.equals(homeLame4.title) : homeLame4.title != null) return false;
        if (label != null ? !label.equals(homeLame4.label) : homeLame4.label != null) return false;
        if (priceInCentimes != null ? !priceInCentimes.equals(homeLame4.priceInCentimes) : homeLame4.priceInCentimes != null)
            return false;
        if (priceLabel != null ? !priceLabel.equals(homeLame4.priceLabel) : homeLame4.priceLabel != null)
            return false;
        if (backgroundImageUrl != null ? !backgroundImageUrl.equals(homeLame4.backgroundImageUrl) : homeLame4.backgroundImageUrl != null)
            return false;
        if (frequencyLabel != null ? !frequencyLabel.equals(homeLame4.frequencyLabel) : homeLame4.frequencyLabel != null)
            return false;
        return bindingLabel != null ? bindingLabel.equals(homeLame4.bindingLabel) : homeLame4.bindingLabel == null;

    }

    @Override
    public int hashCode() {
        // Folds the eight field hashes in field order, counting null as 0. An Integer hashes to
        // its own value, so an object with only priceInCentimes set to 1999 hashes to 1999 × 31⁴ =
        // 1999 × 923521 = 1846118479.
        int result = logoUrl != null ? logoUrl.hashCode() : 0;
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + (label != null ? label.hashCode() : 0);
        result = 31 * result + (priceInCentimes != null ? priceInCentimes.hashCode() : 0);
        result = 31 * result + (priceLabel != null ? priceLabel.hashCode() : 0);
        result = 31 * result + (backgroundImageUrl != null ? backgroundImageUrl.hashCode() : 0);
        result = 31 * result + (frequencyLabel != null ? frequencyLabel.hashCode() : 0);
        result = 31 * result + (bindingLabel != null ? bindingLabel.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Object's default text; the field values do not appear.
        return super.toString();
    }

    @Override
    public int describeContents() {
        // Zero: nothing written here is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order here must match the Parcel constructor exactly. The price goes through
        // writeValue because writeInt cannot carry null.
        dest.writeString(this.logoUrl);
        dest.writeString(this.title);
        dest.writeString(this.label);
        dest.writeValue(this.priceInCentimes);
        dest.writeString(this.priceLabel);
        dest.writeString(this.backgroundImageUrl);
        dest.writeString(this.frequencyLabel);
        dest.writeString(this.bindingLabel);
    }

    protected HomeLame4(Parcel in) {
        this.logoUrl = in.readString();
        this.title = in.readString();
        this.label = in.readString();
        // Cast back to Integer; null when null was written.
        this.priceInCentimes = (Integer) in.readValue(Integer.class.getClassLoader());
        this.priceLabel = in.readString();
        this.backgroundImageUrl = in.readString();
        this.frequencyLabel = in.readString();
        this.bindingLabel = in.readString();
    }

    /**
     * Used by Parcel to rebuild a HomeLame4, and by readValue calls elsewhere that name this
     * class's loader.
     */
    public static final Creator<HomeLame4> CREATOR = new Creator<HomeLame4>() {
        @Override
        public HomeLame4 createFromParcel(Parcel source) {
            return new HomeLame4(source);
        }

        @Override
        public HomeLame4[] newArray(int size) {
            return new HomeLame4[size];
        }
    };

    public static HomeLame4Builder builder() {
        return new HomeLame4Builder();
    }

    public static class HomeLame4Builder {

        /**
         * The single instance every setter changes.
         */
        private HomeLame4 built;

        protected HomeLame4Builder() {
            built = new HomeLame4();
        }

        @NonNull
        public HomeLame4Builder setLogoUrl(@Nullable String logoUrl) {
            built.logoUrl = logoUrl;
            return this;
        }

        @NonNull
        public HomeLame4Builder setTitle(@Nullable String title) {
            built.title = title;
            return this;
        }

        @NonNull
        public HomeLame4Builder setLabel(@Nullable String label) {
            built.label = label;
            return this;
        }

        /**
         * Accepts any Integer, including null, negative or zero, without checking.
         */
        @NonNull
        public HomeLame4Builder setPriceInCentimes(@Nullable Integer priceInCentimes) {
            built.priceInCentimes = priceInCentimes;
            return this;
        }

        @NonNull
        public HomeLame4Builder setPriceLabel(@Nullable String priceLabel) {
            built.priceLabel = priceLabel;
            return this;
        }

        @NonNull
        public HomeLame4Builder setBackgroundImageUrl(@Nullable String backgroundImageUrl) {
            built.backgroundImageUrl = backgroundImageUrl;
            return this;
        }

        @NonNull
        public HomeLame4Builder setFrequencyLabel(@Nullable String frequencyLabel) {
            built.frequencyLabel = frequencyLabel;
            return this;
        }

        @NonNull
        public HomeLame4Builder setBindingLabel(@Nullable String bindingLabel) {
            built.bindingLabel = bindingLabel;
            return this;
        }

        @NonNull
        public HomeLame4 build() {
            // Returns the shared instance rather than a copy, so later setter calls on the same
            // builder change the object already returned.
            return built;
        }

    }
}
