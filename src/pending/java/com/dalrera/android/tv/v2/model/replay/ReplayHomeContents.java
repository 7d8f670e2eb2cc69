/*
 * Holds what the replay home screen shows: an optional animation tile and a list of rail tiles,
 * all of type MobileCategoryTile. A Builder sets both fields on one private instance. The object
 * can be carried between components as a Parcel, with the animation written first and the rails
 * second.
 */
package com.dalrera.android.tv.v2.model.replay;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalrera.android.tv.v2.model.MobileCategoryTile;

import java.util.ArrayList;
import java.util.List;

/**
 * The ReplayHomeContents contains the contents of the replay Home: an animation tile and a list of rails.
 */
public class ReplayHomeContents implements Parcelable {

    public static class Builder {

        /**
         * Each build() returns this same instance, so later setter calls still modify it.
         */
        private ReplayHomeContents replayHomeContents = new ReplayHomeContents();

        protected Builder() { }

        @NonNull
        public ReplayHomeContents build() {
            return replayHomeContents;
        }

        @NonNull
        public Builder setAnimation(@Nullable MobileCategoryTile animation) {
            replayHomeContents.animation = animation;
            return this;
        }

        @NonNull
        public Builder setRailList(@NonNull List<MobileCategoryTile> railList) {
            // Stores the caller's list itself, not a copy, so later changes to that list show up
            // in these contents. The argument must not be null, because equals, hashCode and
            // writeToParcel all use the list directly.
            replayHomeContents.railList = railList;
            return this;
        }
    }

    private ReplayHomeContents() { }

    @NonNull
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Le titre et les éléments de la zone animation du Home
     */
    @Nullable
    private MobileCategoryTile animation;

    /**
     *  Rails du Home
     */
    @NonNull
    private List<MobileCategoryTile> railList = new ArrayList<>();


    @Nullable
    public MobileCategoryTile getAnimation() {
        return animation;
    }

    @NonNull
    public List<MobileCategoryTile> getRailList() {
        return railList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags the value with its type, so a null animation comes back as null.
        dest.writeValue(this.animation);
        dest.writeList(this.railList);
    }

    protected ReplayHomeContents(Parcel in) {
        this.animation = (MobileCategoryTile) in.readValue(MobileCategoryTile.class.getClassLoader());
        // readList appends to the field's initial empty list. The animation has to be read before
        // the rails to match writeToParcel.
        in.readList(this.railList, MobileCategoryTile.class.getClassLoader());
    }

    public static final Creator<ReplayHomeContents> CREATOR = new Creator<ReplayHomeContents>() {
        @Override
        public ReplayHomeContents createFromParcel(Parcel source) {
            return new ReplayHomeContents(source);
        }

        @Override
        public ReplayHomeContents[] newArray(int size) {
            return new ReplayHomeContents[size];
        }
    };

    @NonNull
    @Override
    public String toString() {
        return super.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ReplayHomeContents that = (ReplayHomeContents) o;

        if (animation != null ? !animation.equals(that.animation) : that.animation != null)
            return false;
        return railList.equals(that.railList);
    }

    @Override
    public int hashCode() {
        // Uses the same two fields as equals, with the animation counting as 0 when null.
        int result = animation != null ? animation.hashCode() : 0;
        result = 31 * result + railList.hashCode();
        return result;
    }
}
