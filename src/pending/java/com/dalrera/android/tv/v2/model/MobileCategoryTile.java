/*
 * Describes a category tile as a name plus two type/id pairs, one for the preview and one for the
 * action, where each type is a MobileTileType. Instances are built through Builder or rebuilt from
 * a Parcel. Each enum is parcelled as its constant name, or null, and turned back with
 * MobileTileType.valueOf when read. The write and read sides keep the same five-slot order.
 */
package com.dalrera.android.tv.v2.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class MobileCategoryTile implements Parcelable {

    private String name;
    private MobileTileType previewType;
    private String previewId;
    private MobileTileType actionType;
    private String actionId;

    @Override
    public boolean equals(Object o) {

        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        MobileCategoryTile that = (MobileCategoryTile) o;

        if (this.name != null ? !this.name.equals(that.name) : that.name != null) return false;
        // Enum values are compared by identity, which also handles null on either side.
        if (this.previewType != that.previewType) return false;
        if (this.previewId != null ? !this.previewId.equals(that.previewId) : that.previewId != null)
            return false;
        if (this.actionType != that.actionType) return false;
        return this.actionId != null ? this.actionId.equals(that.actionId) : that.actionId == null;

    }

    @Override
    public int hashCode() {
        int result = this.name != null ? this.name.hashCode() : 0;
        // A null enum hashes to 0. An enum's hashCode is the identity hash, so this value can
        // differ from one process run to the next.
        result = 31 * result + (this.previewType != null ? this.previewType.hashCode() : 0);
        result = 31 * result + (this.previewId != null ? this.previewId.hashCode() : 0);
        result = 31 * result + (this.actionType != null ? this.actionType.hashCode() : 0);
        result = 31 * result + (this.actionId != null ? this.actionId.hashCode() : 0);

        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Nullable
    public String getActionId() {
        return actionId;
    }

    @Nullable
    public MobileTileType getActionType() {
        return actionType;
    }

    @Nullable
    public String getName() {
        return name;
    }

    @Nullable
    public String getPreviewId() {
        return previewId;
    }

    @Nullable
    public MobileTileType getPreviewType() {
        return previewType;
    }

    @Override
    public String toString() {
        return super.toString();
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Setters write directly into one instance, and build returns that same instance each time, so
     * later setter calls still change an already built tile.
     */
    public static class Builder {

        private MobileCategoryTile tile;

        protected Builder() {
            tile = new MobileCategoryTile();
        }

        @NonNull
        public MobileCategoryTile build() {
            return tile;
        }

        @NonNull
        public Builder setActionId(@Nullable String actionId) {
            this.tile.actionId = actionId;
            return this;
        }

        @NonNull
        public Builder setActionType(@Nullable MobileTileType actionType) {
            this.tile.actionType = actionType;
            return this;
        }

        @NonNull
        public Builder setName(@Nullable String name) {
            this.tile.name = name;
            return this;
        }

        @NonNull
        public Builder setPreviewId(@Nullable String previewId) {
            this.tile.previewId = previewId;
            return this;
        }

        @NonNull
        public Builder setPreviewType(@Nullable MobileTileType previewType) {
            this.tile.previewType = previewType;
            return this;
        }

    }

    public static final Creator<MobileCategoryTile> CREATOR = new Creator<MobileCategoryTile>() {
        @Override
        public MobileCategoryTile createFromParcel(Parcel in) {
            return new MobileCategoryTile(in);
        }

        @Override
        public MobileCategoryTile[] newArray(int size) {
            return new MobileCategoryTile[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        // Writes the constant's name() string, or a null string when unset, so the reader can tell
        // a missing type apart from a present one.
        dest.writeString(previewType == null ? null : previewType.name());
        dest.writeString(previewId);
        dest.writeString(actionType == null ? null : actionType.name());
        dest.writeString(actionId);
    }

    private MobileCategoryTile() {
    }

    protected MobileCategoryTile(Parcel in) {
        name = in.readString();
        // One local is reused for both enum slots. A null string restores null, and a name absent
        // from MobileTileType makes valueOf throw IllegalArgumentException.
        String type = in.readString();
        previewType = type == null ? null : MobileTileType.valueOf(type);
        previewId = in.readString();
        // The second enum string comes after previewId, which matches the write order.
        type = in.readString();
        actionType = type != null ? MobileTileType.valueOf(type) : null;
        actionId = in.readString();
    }
}
