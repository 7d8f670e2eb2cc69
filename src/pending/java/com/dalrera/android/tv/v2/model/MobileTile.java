/*
 * Groups a tile's identifier, type, title, subtitle, start and end dates and duration with its
 * lists of images and medias, and carries them between components as a Parcel. A Builder fills one
 * private instance. Its two lists are final, so setters and the Parcel constructor fill them in
 * place instead of replacing them, and the getters hand out those same live lists. equals and
 * hashCode cover every field, and writeToParcel and the Parcel constructor must keep one field
 * order.
 */
package com.dalrera.android.tv.v2.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * MobileTile is a common container for a set of medias and images,
 * with a title, a subtitle, a type, dates and a duration.
 */
public class MobileTile implements Parcelable {

    /**
     * Builder of MobileTile
     */
    public static class Builder {

        /**
         * build() hands back this one instance each time, and later setter calls keep changing it.
         */
        private MobileTile mobileTile = new MobileTile();

        protected Builder() { }

        @NonNull
        public Builder setImageList(@Nullable List<MobileImage> imageList) {
            // Clears first so that a second call replaces the images instead of appending to them.
            // The caller's elements are copied into the tile's own list, so later changes to the
            // caller's list do not reach the tile. A null argument leaves the list empty.
            mobileTile.imageList.clear();
            if (imageList != null) {
                mobileTile.imageList.addAll(imageList);
            }
            return this;
        }

        @NonNull
        public Builder setMediaList(@Nullable List<TileMedia> mediaList) {
            // Follows the same replace-by-copy rule as setImageList: a null argument yields an
            // empty media list.
            mobileTile.mediaList.clear();
            if (mediaList != null) {
                mobileTile.mediaList.addAll(mediaList);
            }
            return this;
        }

        @NonNull
        public MobileTile build() {
            return mobileTile;
        }

        @NonNull
        public Builder setEndDate(@Nullable Long endDate) {
            mobileTile.endDate = endDate;
            return this;
        }

        @NonNull
        public Builder setId(@Nullable String id) {
            mobileTile.id = id;
            return this;
        }

        @NonNull
        public Builder setStartDate(@Nullable Long startDate) {
            mobileTile.startDate = startDate;
            return this;
        }

        @NonNull
        public Builder setSubtitle(@Nullable String subtitle) {
            mobileTile.subtitle = subtitle;
            return this;
        }

        @NonNull
        public Builder setTitle(@Nullable String title) {
            mobileTile.title = title;
            return this;
        }

        @NonNull
        public Builder setType(@Nullable TileType type) {
            mobileTile.type = type;
            return this;
        }
    }

    private MobileTile() { }

    @NonNull
    public static Builder builder() {
        return new Builder();
    }

    private final List<MobileImage> imageList = new ArrayList<>();

    private final List<TileMedia> mediaList = new ArrayList<>();

    private String id;

    private TileType type;

    private String title;

    private String subtitle;

    private Long startDate;

    private Long endDate;

    private Integer duration;


    @Nullable
    public Integer getDuration() {
        return duration;
    }

    @Nullable
    public Long getEndDate() {
        return endDate;
    }

    @Nullable
    public String getId() {
        return id;
    }

    @NonNull
    public List<MobileImage> getImageList() {
        // Returns the tile's own list, not a copy, so edits made by the caller change this tile
        // and its equals and hashCode results.
        return imageList;
    }

    @NonNull
    public List<TileMedia> getMediaList() {
        return mediaList;
    }

    @Nullable
    public Long getStartDate() {
        return startDate;
    }

    @Nullable
    public String getSubtitle() {
        return subtitle;
    }

    @Nullable
    public String getTitle() {
        return title;
    }

    @Nullable
    public TileType getType() {
        return type;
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

        MobileTile that = (MobileTile) o;

        // Enum constants are single instances, so comparing with == is enough for the type and
        // also handles null on either side.
        if (type != that.type) return false;
        if (id != null ? !id.equals(that.id) : that.id != null) return false;
        if (title != null ? !title.equals(that.title) : that.title != null) return false;
        if (subtitle != null ? !subtitle.equals(that.subtitle) : that.subtitle != null)
            return false;
        if (startDate != null ? !startDate.equals(that.startDate) : that.startDate != null)
            return false;
        if (endDate != null ? !endDate.equals(that.endDate) : that.endDate != null) return false;
        if (duration != null ? !duration.equals(that.duration) : that.duration != null)
            return false;
        if (!imageList.equals(that.imageList)) return false;
        return mediaList.equals(that.mediaList);
    }

    @Override
    public int hashCode() {
        // Folds the fields in the order type, id, title, subtitle, start date, end date, duration,
        // then the two lists, multiplying by 31 at each step. Nulls count as 0, matching the null
        // handling in equals.
        int result = type != null ? type.hashCode() : 0;
        result = 31 * result + (id != null ? id.hashCode() : 0);
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + (subtitle != null ? subtitle.hashCode() : 0);
        result = 31 * result + (startDate != null ? startDate.hashCode() : 0);
        result = 31 * result + (endDate != null ? endDate.hashCode() : 0);
        result = 31 * result + (duration != null ? duration.hashCode() : 0);
        result = 31 * result + imageList.hashCode();
        result = 31 * result + mediaList.hashCode();
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        // The enum goes out as its name, and null stays null. The constructor turns the name back
        // with valueOf, which throws IllegalArgumentException if the name matches no TileType
        // constant.
        dest.writeString(this.type == null ? null : this.type.name());
        dest.writeString(this.title);
        dest.writeString(this.subtitle);
        // writeValue keeps the boxed Long and Integer fields nullable across the parcel, unlike
        // writeLong or writeInt.
        dest.writeValue(this.startDate);
        dest.writeValue(this.endDate);
        dest.writeValue(this.duration);
        // writeList writes each element with writeValue, which throws a RuntimeException for any
        // element type a Parcel cannot hold.
        dest.writeList(this.imageList);
        dest.writeList(this.mediaList);
    }

    /**
     * Reads in exactly the write order: id, type name, title, subtitle, start date, end date,
     * duration, images, medias.
     */
    protected MobileTile(Parcel in) {
        this.id = in.readString();
        String _type = in.readString();
        this.type = _type == null ? null : TileType.valueOf(_type);
        this.title = in.readString();
        this.subtitle = in.readString();
        this.startDate = (Long) in.readValue(Long.class.getClassLoader());
        this.endDate = (Long) in.readValue(Long.class.getClassLoader());
        this.duration = (Integer) in.readValue(Integer.class.getClassLoader());
        // readList appends into the existing final lists. They are still empty here because field
        // initialisers run before this constructor body.
        in.readList(imageList, MobileImage.class.getClassLoader());
        in.readList(mediaList, TileMedia.class.getClassLoader());
    }

    public static final Creator<MobileTile> CREATOR = new Creator<MobileTile>() {
        @Override
        public MobileTile createFromParcel(Parcel source) {
            return new MobileTile(source);
        }

        @Override
        public MobileTile[] newArray(int size) {
            return new MobileTile[size];
        }
    };
}
