package com.dalrera.android.services.core.sfr.internal.data.cdn;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;

/**
 * Model of an animated splash screen component design to be saved in database
 */
@Entity(tableName = "dalrera_core_sfr_splash_pictures", primaryKeys = {"version", "image_index", "language", "orientation"})
public class WsSplashPicture implements Parcelable {
    /**
     * Version of the splash screen
     */
    public final int version;

    /**
     * Index of the image
     */
    @ColumnInfo(name = "image_index")
    public final int index;

    // language and orientation are part of the composite key with version and image_index, so they
    // must be non-null. There is one row per combination.
    @NonNull
    public final String language;

    @NonNull
    public final String orientation;

    /**
     * Image part of splash screen
     */
    @Nullable
    public byte[] image;


    /**
     * Constructor
     *
     * @param version version
     * @param index index of the image
     * @param language language of the image
     * @param orientation Orientation of the image
     */
    @Ignore
    public WsSplashPicture(int version, int index, @NonNull String language, @NonNull String orientation) {
        // The image starts as null and is filled later with setImage. It is not part of the key,
        // so setting it does not change which row this is.
        this(version, index, language, orientation, null);
    }

    /**
     * Constructor
     *
     * @param version version
     * @param index index of the image
     * @param language language of the image
     * @param orientation Orientation of the image
     * @param image component
     */
    public WsSplashPicture(int version, int index, @NonNull String language, @NonNull String orientation, @Nullable byte[] image) {
        this.version = version;
        this.index = index;
        this.language = language;
        this.orientation = orientation;
        this.image = image;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written in the order the Parcel constructor reads: two ints, two strings, then the byte
        // array.
        dest.writeInt(this.version);
        dest.writeInt(this.index);
        dest.writeString(this.language);
        dest.writeString(this.orientation);
        dest.writeByteArray(this.image);
    }

    protected WsSplashPicture(Parcel in) {
        this.version = in.readInt();
        this.index = in.readInt();
        // A null string from the parcel becomes an empty string, which keeps the non-null key
        // fields.
        String language = in.readString();
        this.language = language == null ? "" : language;
        String orientation = in.readString();
        this.orientation = orientation == null ? "" : orientation;
        // createByteArray returns null when null was written, so a missing image stays null after
        // parceling.
        this.image = in.createByteArray();
    }

    public static final Parcelable.Creator<WsSplashPicture> CREATOR = new Parcelable.Creator<WsSplashPicture>() {
        @Override
        public WsSplashPicture createFromParcel(Parcel source) {
            return new WsSplashPicture(source);
        }

        @Override
        public WsSplashPicture[] newArray(int size) {
            return new WsSplashPicture[size];
        }
    };

    // Returns the stored array itself, so changes made by the caller show up in this object.
    public byte[] getImage() {
        return image;
    }

    public int getIndex() {
        return index;
    }

    @NonNull
    public String getLanguage() {
        return language;
    }

    @NonNull
    public String getOrientation() {
        return orientation;
    }

    public int getVersion() {
        return version;
    }

    public void setImage(byte[] image) {
        this.image = image;
    }

    @NonNull
    @Override
    public String toString() {
        return "";
    }
}
