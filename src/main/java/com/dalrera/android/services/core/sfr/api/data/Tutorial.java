package com.dalrera.android.services.core.sfr.api.data;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Tutorial item definition
 */
public class Tutorial implements Parcelable {

    /**
     * Source retention only: the check applies at compile time to getType callers, not to values
     * passed to the constructor or setType.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef(value = {TYPE_WIRE_FRAME, TYPE_BACKGROUND})
    public @interface TutorialType{}

    /**
     * Wire frame type
     */
    public static final int TYPE_WIRE_FRAME = 1;
    /**
     * Background type
     */
    public static final int TYPE_BACKGROUND = 0;

    /**
     * Parcelable implementation
     */
    public static final Creator<Tutorial> CREATOR = new Creator<Tutorial>() {
        @Override
        public Tutorial createFromParcel(Parcel in) {
            return new Tutorial(in);
        }

        @Override
        public Tutorial[] newArray(int size) {
            return new Tutorial[size];
        }
    };

    /***
     * @see #getId() ()
     */
    @ColumnInfo(name = "tutorial_id")
    private long id;

    /***
     * @see #getType() ()
     */
    private int type;

    /***
     * @see #isDownloaded() ()
     */
    private boolean downloaded;

    /**
     * Constructor of a tutorial item
     * @param id        the id of tutorial
     * @param type      the type of tutorial
     */
    public Tutorial(final long id, final int type) {
        this.id = id;
        this.type = type;
    }

    /**
     * Get the id of a tutorial
     * @return the value
     */
    public long getId() {
        return id;
    }

    /**
     * Get the type of this tutorial
     * @return the value
     */
    @TutorialType
    public int getType() {
        return this.type;
    }

    /**
     * Check if the tutorial item has been fully downloaded an ready to use
     * @return true if the item has been downloaded
     */
    public boolean isDownloaded() {
        return downloaded;
    }

    @Override
    public int describeContents() {
        // The parcel holds no file descriptors, hence 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only id and type are written; downloaded is not, so a copy rebuilt from a parcel reports
        // false.
        dest.writeLong(this.id);
        dest.writeInt(this.type);
    }

    /**
     * @see #isDownloaded() ()
     */
    public void setDownloaded(boolean downloaded) {
        // The download state is only set here, never by the constructor, so a new item starts as
        // false.
        this.downloaded = downloaded;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Must read in the order writeToParcel writes, long id then int type; changing one side
     * requires the same change on the other.
     */
    protected Tutorial(Parcel in) {
        this.id = in.readLong();
        this.type = in.readInt();
    }

    @NonNull
    @Override
    public String toString() {
        return "";
    }
}
