package com.dalrera.android.services.core.sfr.internal.data.cdn;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Model of an animated splash screen component design to be saved in database
 */
@Entity(tableName = "dalrera_core_sfr_splash_settings")
public class WsSplashSettingsData implements Parcelable {

    private static final Logger LOGGER = LoggerFactory.getLogger(WsSplashSettingsData.class);

    /**
     * Unique id for this screen version
     */
    @Expose
    @SerializedName("splash_version")
    @ColumnInfo(name = "splash_version")
    @PrimaryKey
    private Integer splashVersion;

    /**
     * List of language related to this splash screen
     */
    @Expose
    @SerializedName("country")
    private List<String> language = new ArrayList<>();

    /**
     * List of size on which this splash screen
     */
    @Expose
    @SerializedName("size")
    private List<String>  size = new ArrayList<>();

    /**
     * Orientations on this splash screen can be displayed
     */
    @Expose
    @SerializedName("orientation")
    private List<String> orientation = new ArrayList<>();

    /**
     * Image list
     */
    @Expose
    @SerializedName("image")
    private List<String> images = new ArrayList<>();

    /**
     * Number of times this animated splash screen been run
     */
    @ColumnInfo(name = "splash_run")
    private int splashRun = 0;

    /**
     * Parcelable implementation
     */
    public static final Creator<WsSplashSettingsData> CREATOR = new Creator<WsSplashSettingsData>() {
        @Override
        public WsSplashSettingsData createFromParcel(Parcel in) {
            return new WsSplashSettingsData(in);
        }

        @Override
        public WsSplashSettingsData[] newArray(int size) {
            return new WsSplashSettingsData[size];
        }
    };

    /**
     * Default constructor
     */
    public WsSplashSettingsData() {
    }


    /**
     * Get the index of the image to be displayed if animation is run
     *
     * @return the index
     */
    public int getImageIndex() {
        // Reads the field once, so the null check and size() use the same list. With 3 images,
        // splashRun 0, 1, 2, 3 gives index 2, 0, 1, 2. A null or empty list gives 0.
        List<String> fImages = this.images;
        if (fImages != null) {
            int imageLength = fImages.size();
            if (imageLength > 0) {
                return (this.splashRun + imageLength - 1) % imageLength;
            }
        }
        return 0;
    }

    /**
     * Get splash version as int value
     *
     * @return int value or '0' as default value is null
     */
    public int getSplashVersionInt() {
        // A null version maps to 0.
        return this.splashVersion != null ? this.splashVersion : 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue is used because the boxed version may be null; readValue in the constructor
        // restores that null.
        dest.writeValue(this.splashVersion);
        dest.writeStringList(this.language);
        dest.writeStringList(this.size);
        dest.writeStringList(this.orientation);
        dest.writeStringList(this.images);
        dest.writeInt(this.splashRun);
    }

    protected WsSplashSettingsData(Parcel in) {
        // Must read in the order writeToParcel writes: version, language, size, orientation,
        // images, then splashRun.
        this.splashVersion = (Integer) in.readValue(Integer.class.getClassLoader());
        // createStringArrayList returns null when null was written, so a null list stays null
        // after parceling and isValid still catches it.
        this.language = in.createStringArrayList();
        this.size = in.createStringArrayList();
        this.orientation = in.createStringArrayList();
        this.images = in.createStringArrayList();
        this.splashRun = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public List<String> getImages() {
        return images;
    }

    public List<String> getLanguage() {
        return language;
    }

    public List<String> getOrientation() {
        return orientation;
    }

    public List<String> getSize() {
        return size;
    }

    public int getSplashRun() {
        return splashRun;
    }

    public Integer getSplashVersion() {
        return splashVersion;
    }

    /**
     * Check if this settings contains all relevant data
     * @return true if all relevant data exists as expected
     */
    public boolean isValid() {
        // Checks presence only, so empty lists pass. The lists start empty, so only an explicit
        // JSON null, a setter or a parcel can make them null. A missing splash_version leaves the
        // key null.
        return splashVersion != null
                && language != null
                && size != null
                && orientation != null
                && images != null;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public void setLanguage(List<String> language) {
        this.language = language;
    }

    public void setOrientation(List<String> orientation) {
        this.orientation = orientation;
    }

    public void setSize(List<String> size) {
        this.size = size;
    }

    /**
     * splashRun has no JSON mapping. It lives only in the database column and the parcel, and it
     * drives getImageIndex.
     */
    public void setSplashRun(int splashRun) {
        this.splashRun = splashRun;
    }

    public void setSplashVersion(Integer splashVersion) {
        this.splashVersion = splashVersion;
    }

    @NonNull
    @Override
    public String toString() {
        return "";
    }
}
