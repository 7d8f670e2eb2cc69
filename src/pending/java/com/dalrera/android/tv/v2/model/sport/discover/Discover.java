/*
 * Bundles what a Discover section shows: a title, short and long synopses, an optional banner,
 * action button text, and lists of images, videos, streams and portrait streams. A Builder assigns
 * fields on one private instance. The list fields start as empty lists, so an instance built
 * without those setters still has non-null lists. equals and hashCode use all nine fields, and the
 * object travels between components as a Parcel whose nine writes and reads must stay in one
 * shared order.
 */
package com.dalrera.android.tv.v2.model.sport.discover;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalrera.android.tv.v2.model.MobileImage;
import com.dalrera.android.tv.v2.model.TileMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * This class contains a set of media to display in a Discover section
 */
public class Discover implements Parcelable {

    public static class Builder {

        /**
         * build() returns this one instance each time, so setter calls made after it keep changing
         * the result.
         */
        private Discover discover = new Discover();

        protected Builder() { }

        @NonNull
        public Discover build() {
            return discover;
        }

        @NonNull
        public Builder setActionButtonText(@Nullable String actionButtonText) {
            discover.actionButtonText = actionButtonText;
            return this;
        }

        @NonNull
        public Builder setBanner(@Nullable DiscoverBanner banner) {
            discover.banner = banner;
            return this;
        }

        @NonNull
        public Builder setImageList(@NonNull List<MobileImage> imageList) {
            // Keeps the caller's list by reference rather than copying it, so later changes to the
            // passed list change this section. The stream, portrait stream and video list setters
            // behave the same way.
            discover.imageList = imageList;
            return this;
        }

        @NonNull
        public Builder setLongSynopsis(@Nullable String longSynopsis) {
            discover.longSynopsis = longSynopsis;
            return this;
        }

        @NonNull
        public Builder setPortraitStreamList(@NonNull List<TileMedia> portraitStreamList) {
            discover.portraitStreamList = portraitStreamList;
            return this;
        }

        @NonNull
        public Builder setShortSynopsis(@Nullable String shortSynopsis) {
            discover.shortSynopsis = shortSynopsis;
            return this;
        }

        @NonNull
        public Builder setStreamList(@NonNull List<TileMedia> streamList) {
            discover.streamList = streamList;
            return this;
        }

        @NonNull
        public Builder setTitle(@Nullable String title) {
            discover.title = title;
            return this;
        }

        @NonNull
        public Builder setVideoList(@NonNull List<DiscoverVideo> videoList) {
            discover.videoList = videoList;
            return this;
        }
    }

    private Discover() { }

    @NonNull
    public static Builder builder() {
        return new Builder();
    }

    /**
     * These initial empty lists matter twice: the NonNull getters return them when no setter ran,
     * and the Parcel constructor's readList calls append into them.
     */
    @NonNull
    private List<MobileImage> imageList = new ArrayList<>();

    @NonNull
    private List<DiscoverVideo> videoList = new ArrayList<>();;

    @NonNull
    private List<TileMedia> streamList = new ArrayList<>();;

    @NonNull
    private List<TileMedia> portraitStreamList = new ArrayList<>();;

    private String title;

    private String shortSynopsis;

    private String longSynopsis;

    private DiscoverBanner banner;

    private String actionButtonText;

    @NonNull
    public List<DiscoverVideo> getVideoList() {
        return videoList;
    }

    @Nullable
    public String getActionButtonText() {
        return actionButtonText;
    }

    @Nullable
    public DiscoverBanner getBanner() {
        return banner;
    }

    @NonNull
    public List<MobileImage> getImageList() {
        return imageList;
    }

    @Nullable
    public String getLongSynopsis() {
        return longSynopsis;
    }

    @NonNull
    public List<TileMedia> getPortraitStreamList() {
        return portraitStreamList;
    }

    @Nullable
    public String getShortSynopsis() {
        return shortSynopsis;
    }

    @NonNull
    public List<TileMedia> getStreamList() {
        return streamList;
    }

    @Nullable
    public String getTitle() {
        return title;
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

        Discover discover = (Discover) o;

        // The banner and text fields are compared first, with two nulls counting as equal. The
        // four lists are then compared element by element.
        if (banner != null ? !banner.equals(discover.banner) : discover.banner != null)
            return false;
        if (title != null ? !title.equals(discover.title) : discover.title != null) return false;
        if (shortSynopsis != null ? !shortSynopsis.equals(discover.shortSynopsis) : discover.shortSynopsis != null)
            return false;
        if (longSynopsis != null ? !longSynopsis.equals(discover.longSynopsis) : discover.longSynopsis != null)
            return false;
        if (actionButtonText != null ? !actionButtonText.equals(discover.actionButtonText) : discover.actionButtonText != null)
            return false;
        if (!imageList.equals(discover.imageList)) return false;
        if (!videoList.equals(discover.videoList)) return false;
        if (!streamList.equals(discover.streamList)) return false;
        return portraitStreamList.equals(discover.portraitStreamList);
    }

    @Override
    public int hashCode() {
        // Mixes the same nine fields as equals, in the same order, with 31 as the multiplier and 0
        // for null.
        int result = banner != null ? banner.hashCode() : 0;
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + (shortSynopsis != null ? shortSynopsis.hashCode() : 0);
        result = 31 * result + (longSynopsis != null ? longSynopsis.hashCode() : 0);
        result = 31 * result + (actionButtonText != null ? actionButtonText.hashCode() : 0);
        result = 31 * result + imageList.hashCode();
        result = 31 * result + videoList.hashCode();
        result = 31 * result + streamList.hashCode();
        result = 31 * result + portraitStreamList.hashCode();
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.shortSynopsis);
        dest.writeString(this.longSynopsis);
        // writeParcelable records the banner's class name ahead of its data. A null banner is
        // written as null, so the reader gets null back.
        dest.writeParcelable(this.banner, flags);
        // The write order is title, short synopsis, long synopsis, banner, videos, images,
        // streams, portrait streams, button text. The constructor below reads in the same order,
        // so changing only one side shifts every later field.
        dest.writeList(this.videoList);
        dest.writeList(this.imageList);
        dest.writeList(this.streamList);
        dest.writeList(this.portraitStreamList);
        dest.writeString(this.actionButtonText);
    }

    protected Discover(Parcel in) {
        this.title = in.readString();
        this.shortSynopsis = in.readString();
        this.longSynopsis = in.readString();
        // readParcelable uses the given class loader to locate DiscoverBanner.CREATOR and rebuild
        // the banner from the parcel.
        this.banner = in.readParcelable(DiscoverBanner.class.getClassLoader());
        // Each readList appends to the empty list created by that field's initialiser, which has
        // already run at this point.
        in.readList(this.videoList, DiscoverVideo.class.getClassLoader());
        in.readList(this.imageList, MobileImage.class.getClassLoader());
        in.readList(this.streamList, TileMedia.class.getClassLoader());
        in.readList(this.portraitStreamList, TileMedia.class.getClassLoader());
        this.actionButtonText = in.readString();
    }

    public static final Creator<Discover> CREATOR = new Creator<Discover>() {
        @Override
        public Discover createFromParcel(Parcel source) {
            return new Discover(source);
        }

        @Override
        public Discover[] newArray(int size) {
            return new Discover[size];
        }
    };
}
