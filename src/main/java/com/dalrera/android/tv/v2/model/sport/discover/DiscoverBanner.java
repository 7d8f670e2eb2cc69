/*
 * Holds the display details of one banner (category, event date, logo and a parsed color) and lets
 * them be carried between Android components as a Parcel. Values go in only through the Builder,
 * which fills a single private instance. Equality, hashing and parceling all use the same four
 * fields, and the parcel write and read steps must keep one shared field order.
 */
package com.dalrera.android.tv.v2.model.sport.discover;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Details of banner of discover page.
 */
public class DiscoverBanner implements Parcelable {

    public static class Builder {

        /**
         * Every build() returns this same instance, so setter calls made after build() still
         * change the object already handed out.
         */
        private DiscoverBanner banner = new DiscoverBanner();

        protected Builder() { }

        public DiscoverBanner build() {
            return banner;
        }

        public Builder setCategory(@Nullable String category) {
            banner.category = category;
            return this;
        }

        public Builder setColor(@NonNull String color) {
            // Color.parseColor turns a string such as "#FF0000" into the packed ARGB int
            // 0xFFFF0000. An unrecognised string throws IllegalArgumentException before the
            // assignment, so the banner's color keeps its old value.
            banner.color = Color.parseColor(color);
            return this;
        }

        public Builder setEventDate(String eventDate) {
            banner.eventDate = eventDate;
            return this;
        }

        public Builder setLogo(String logo) {
            banner.logo = logo;
            return this;
        }
    }

    private DiscoverBanner() { }

    @NonNull
    public static Builder builder() {
        return new Builder();
    }

    private String category;
    private String eventDate;
    private String logo;
    private Integer color;

    @Nullable
    public String getCategory() {
        return category;
    }

    @Nullable
    public Integer getColor() {
        return color;
    }

    @Nullable
    public String getEventDate() {
        return eventDate;
    }

    @Nullable
    public String getLogo() {
        return logo;
    }

    @NonNull
    @Override
    public String toString() {
        return super.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        DiscoverBanner that = (DiscoverBanner) o;

        if (category != null ? !category.equals(that.category) : that.category != null)
            return false;
        if (eventDate != null ? !eventDate.equals(that.eventDate) : that.eventDate != null)
            return false;
        if (logo != null ? !logo.equals(that.logo) : that.logo != null) return false;
        return color != null ? color.equals(that.color) : that.color == null;

    }

    @Override
    public int hashCode() {
        // Combines the same four fields that equals compares, each null counting as 0, so equal
        // banners get equal hashes.
        int result = category != null ? category.hashCode() : 0;
        result = 31 * result + (eventDate != null ? eventDate.hashCode() : 0);
        result = 31 * result + (logo != null ? logo.hashCode() : 0);
        result = 31 * result + (color != null ? color.hashCode() : 0);
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.category);
        dest.writeString(this.eventDate);
        dest.writeString(this.logo);
        // writeValue writes a type tag before the Integer, so a null color survives the round
        // trip, which a plain writeInt could not carry.
        dest.writeValue(this.color);
    }

    protected DiscoverBanner(Parcel in) {
        // Reads must follow the exact order of writeToParcel: category, event date, logo, color.
        // Swapping two reads silently puts a value into the wrong field.
        this.category = in.readString();
        this.eventDate = in.readString();
        this.logo = in.readString();
        this.color = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    public static final Creator<DiscoverBanner> CREATOR = new Creator<DiscoverBanner>() {
        @Override
        public DiscoverBanner createFromParcel(Parcel source) {
            return new DiscoverBanner(source);
        }

        @Override
        public DiscoverBanner[] newArray(int size) {
            return new DiscoverBanner[size];
        }
    };
}
