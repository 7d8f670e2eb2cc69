/*
 * Describes one video of a Discover section as a Content subclass. It adds a tile type and a list
 * of stream medias to the inherited id, title, subtitle, images and duration. A Builder fills one
 * private instance, and the object is carried between components as a Parcel. equals first defers
 * to the parent's equals, then compares the stream lists.
 */
package com.dalrera.android.tv.v2.model.sport.discover;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalrera.android.tv.v2.model.MobileImage;
import com.dalrera.android.tv.v2.model.TileMedia;
import com.dalrera.android.tv.v2.model.TileType;
import com.dalrera.android.tv.v2.model.content.Content;

import java.util.ArrayList;
import java.util.List;

/**
 * Discover video
 */
public class DiscoverVideo extends Content implements Parcelable {

    public static class Builder {

        private DiscoverVideo discoverVideo = new DiscoverVideo();

        protected Builder() { }

        @NonNull
        public Builder setStreamList(@NonNull List<TileMedia> streamList) {
            // Clears the final list and then copies into it, so repeated calls replace the streams
            // rather than add to them. A null argument makes addAll throw NullPointerException.
            discoverVideo.streamList.clear();
            discoverVideo.streamList.addAll(streamList);
            return this;
        }

        public DiscoverVideo build() {
            return discoverVideo;
        }

        public Builder setDurationMs(long durationMs) {
            // The argument is multiplied by 1000 before it is stored, so passing 90 stores 90000.
            discoverVideo.durationMs = durationMs * 1000;
            return this;
        }

        public Builder setId(@Nullable String id) {
            discoverVideo.id = id;
            return this;
        }

        public Builder setImages(@NonNull List<MobileImage> images) {
            // Stores the caller's image list by reference, so later changes to that list show up
            // in this video.
            discoverVideo.images = images;
            return this;
        }

        public Builder setMobileTileType(@Nullable TileType mobileTileType) {
            discoverVideo.mobileTileType = mobileTileType;
            return this;
        }

        public Builder setSubtitle(@Nullable String subtitle) {
            discoverVideo.subtitle = subtitle;
            return this;
        }

        public Builder setTitle(@Nullable String title) {
            discoverVideo.title = title;
            return this;
        }
    }

    private DiscoverVideo() { }

    @NonNull
    public static Builder builder() {
        return new Builder();
    }

    @Nullable
    private TileType mobileTileType;

    @NonNull
    private final List<TileMedia> streamList = new ArrayList<>();


    @Nullable
    public TileType getMobileTileType() {
        return mobileTileType;
    }

    @NonNull
    public List<TileMedia> getStreamList() {
        return streamList;
    }



    @Override
    public ContentKind getContentType() {
        return ContentKind.UNKNOWN;
    }

    @Override
    public String getTitle() {
        // A null title yields an empty string instead of the parent's result, so callers never get
        // null from this override.
        return title != null ? super.getTitle() : "";
    }

    public void setMobileTileType(@Nullable TileType mobileTileType) {
        this.mobileTileType = mobileTileType;
    }

    @NonNull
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
        dest.writeString(this.id);
        // The tile type travels as its enum name. The constructor maps it back with valueOf, which
        // throws IllegalArgumentException for an unknown name.
        dest.writeString(this.mobileTileType == null ? null : this.mobileTileType.name());
        dest.writeString(this.title);
        dest.writeString(this.subtitle);
        dest.writeList(this.images);
        // The stored, already multiplied value is written, and reading restores it as is without
        // multiplying again.
        dest.writeLong(this.durationMs);
        dest.writeList(this.streamList);
    }

    protected DiscoverVideo(Parcel in) {
        this.id = in.readString();
        String _mobileTileType = in.readString();
        this.mobileTileType = _mobileTileType == null ? null : TileType.valueOf(_mobileTileType);
        this.title = in.readString();
        this.subtitle = in.readString();
        // A fresh list is needed here because readList only appends into an existing list.
        this.images = new ArrayList();
        in.readList(this.images, MobileImage.class.getClassLoader());
        this.durationMs = in.readLong();
        // streamList is final and starts empty, so readList fills it in place.
        in.readList(this.streamList, TileMedia.class.getClassLoader());
    }

    public static final Creator<DiscoverVideo> CREATOR = new Creator<DiscoverVideo>() {
        @Override
        public DiscoverVideo createFromParcel(Parcel source) {
            return new DiscoverVideo(source);
        }

        @Override
        public DiscoverVideo[] newArray(int size) {
            return new DiscoverVideo[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        // The parent's fields are compared through super.equals before the stream lists are
        // checked.
        if (!super.equals(o)) return false;

        DiscoverVideo that = (DiscoverVideo) o;

        return streamList.equals(that.streamList);

    }

    @Override
    public int hashCode() {
        // Hashes only the stream list. Objects that are equal under equals have equal stream lists
        // and therefore the same hash.
        return streamList.hashCode();
    }
}
