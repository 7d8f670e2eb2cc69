/*
 * Holds the optional title, image URL and description of a slide, creates it through a nested
 * Builder, and passes it between Android components as a Parcelable. The builder writes straight
 * into the one instance it created, so build() hands back that object rather than a copy. Parcel
 * reading and writing must use the same field order, and equality and hash code cover all three
 * fields, with nulls allowed.
 */
package com.dalrera.android.sport.cms.model.homeprospect;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Objects;

public class HomeSlide implements Parcelable {
    @Nullable
    private String slideTitle;

    @Nullable
    private String slideImageUrl;

    @Nullable
    private String slideDescription;

    private HomeSlide() {
        // Private constructor because Builder is used.
    }

    /**
     * Reads title, image URL and description in the order writeToParcel writes them; changing one
     * order without the other would swap field values.
     */
    protected HomeSlide(Parcel in) {
        slideTitle = in.readString();
        slideImageUrl = in.readString();
        slideDescription = in.readString();
    }

    public static Builder builder() {
        return new Builder();
    }

    @Nullable
    public String getDescription() {
        return slideDescription;
    }

    @Nullable
    public String getImageUrl() {
        return slideImageUrl;
    }

    @Nullable
    public String getTitle() {
        return slideTitle;
    }

    @NonNull
    @Override
    public String toString() {
        // Returns Object's default form (class name and hash), not the field values.
        return super.toString();
    }

    @Override
    public int describeContents() {
        // Zero declares that the parcel holds no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(slideTitle);
        dest.writeString(slideImageUrl);
        dest.writeString(slideDescription);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        HomeSlide mediabox = (HomeSlide) o;
        if (!Objects.equals(slideTitle, mediabox.slideTitle)) {
            return false;
        }
        if (!Objects.equals(slideImageUrl, mediabox.slideImageUrl)) {
            return false;
        }
        return Objects.equals(slideDescription, mediabox.slideDescription);
    }

    @Override
    public int hashCode() {
        // A null field counts as 0, so a slide with all fields null hashes to 0; this matches
        // equals, which treats two nulls as equal.
        int result = slideTitle != null ? slideTitle.hashCode() : 0;
        result = 31 * result + (slideImageUrl != null ? slideImageUrl.hashCode() : 0);
        result = 31 * result + (slideDescription != null ? slideDescription.hashCode() : 0);
        return result;
    }

    /**
     * Android uses this to rebuild slides and arrays of slides from a Parcel.
     */
    public static final Creator<HomeSlide> CREATOR = new Creator<HomeSlide>() {
        @Override
        public HomeSlide createFromParcel(Parcel in) {
            return new HomeSlide(in);
        }

        @Override
        public HomeSlide[] newArray(int size) {
            return new HomeSlide[size];
        }
    };

    public static class Builder {
        /**
         * Every setter changes this single instance, so setters called after build() still change
         * the slide already returned, and repeated build() calls return the same object.
         */
        private HomeSlide slide;

        /**
         * Only subclasses and the package can call this; other callers go through
         * HomeSlide.builder().
         */
        protected Builder() {
            this.slide = new HomeSlide();
        }

        @NonNull
        public HomeSlide build() {
            return slide;
        }

        @NonNull
        public Builder setDescription(@Nullable String description) {
            slide.slideDescription = description;
            return this;
        }

        @NonNull
        public Builder setImageUrl(@Nullable String imageUrl) {
            slide.slideImageUrl = imageUrl;
            return this;
        }

        @NonNull
        public Builder setTitle(@Nullable String title) {
            slide.slideTitle = title;
            return this;
        }
    }
}
