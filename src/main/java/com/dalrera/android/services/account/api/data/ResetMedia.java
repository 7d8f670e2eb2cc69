package com.dalrera.android.services.account.api.data;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.dalrera.android.services.common.helper.StringHelper;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Reset media
 * Has to be a media where user can be contacted
 * ({@link #type} reference the media type within the list defined at class level)
 * ({@link #value} reference the address or token used for this media)
 */
public class ResetMedia implements Parcelable {

    /**
     * Contact user per SMS
     */
    public static final int TYPE_SMS = 1;

    /**
     * Contact user per mail
     */
    public static final int TYPE_MAIL = 2;

    /**
     * Source-only marker. It does not exist at runtime, so nothing checks that type is TYPE_SMS or
     * TYPE_MAIL when an instance is built or read back.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface MediaType {
    }

    /**
     * Media type
     */
    public final int type;

    /**
     * Media adress or token
     * If it's a mail then it's the mail address
     * If it's a SMS then it's the phone number
     */
    @NonNull
    public final String value;

    /**
     * Constructor
     *
     * @param type  Media type
     * @param value Media adress used to contact user
     */
    public ResetMedia(int type, @NonNull String value) {
        this.type = type;
        this.value = value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the Parcel constructor: the int type first, then the value
        // string.
        dest.writeInt(this.type);
        dest.writeString(this.value);
    }

    protected ResetMedia(Parcel in) {
        this.type = in.readInt();
        // readString can return null. The result goes through StringHelper.nonNull before being
        // stored in the @NonNull field.
        this.value = StringHelper.nonNull(in.readString());
    }

    public static final Creator<ResetMedia> CREATOR = new Creator<ResetMedia>() {
        @Override
        public ResetMedia createFromParcel(Parcel source) {
            return new ResetMedia(source);
        }

        @Override
        public ResetMedia[] newArray(int size) {
            return new ResetMedia[size];
        }
    };

    /**
     * To string for debug purpose
     *
     * @return always return an empty string
     */
    @NonNull
    @Override
    public String toString() {
        // Returns nothing of type or value, so logging this object never prints the address or
        // phone number.
        return "";
    }
}
