package com.dalrera.android.services.common.api.data;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import java.util.ArrayList;
import java.util.List;

/**
 * Class containing user profile information given by auth process.
 */

public class UserProfile implements Parcelable {

    /**
     * Without an equals override, profiles compare by identity. Identity.equals ignores the
     * profile in any case.
     */
    public final long timestamp;
    @Nullable
    public final String idAsc;
    @Nullable
    public final String title;
    @Nullable
    public final String firstName;
    @Nullable
    public final String lastName;
    public final @NonNull
    List<String> logins;

    /**
     * Constructor to create the profile.
     *
     * @param timestamp the timestamp of the user profile
     * @param idAsc     the ID ASC
     * @param logins    the list of logins
     * @param title     text describing the user title (M. etc...)
     * @param firstName the user first name
     * @param lastName  the user last name
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public UserProfile(
            long timestamp,
            @Nullable String idAsc,
            @Nullable List<String> logins,
            @Nullable String title,
            @Nullable String firstName,
            @Nullable String lastName
    ) {
        // The list is copied into a fresh ArrayList, so logins is never null and later changes to
        // the caller's list do not reach this profile. A null argument gives an empty list.
        this.logins = new ArrayList<>();
        this.timestamp = timestamp;
        this.idAsc = idAsc;
        if (logins != null) {
            this.logins.addAll(logins);
        }
        this.title = title;
        this.firstName = firstName;
        this.lastName = lastName;
    }

    /**
     * Field reads must follow the order of writeToParcel: timestamp, idAsc, logins, title,
     * firstName, lastName.
     */
    protected UserProfile(Parcel in) {
        this.logins = new ArrayList<>();
        timestamp = in.readLong();
        idAsc = in.readString();
        final ArrayList<String> lst = in.createStringArrayList();
        if (lst != null) {
            // A null list read from the parcel leaves logins empty, which keeps the non-null rule.
            this.logins.addAll(lst);
        }
        title = in.readString();
        firstName = in.readString();
        lastName = in.readString();
    }

    @NonNull
    @Override
    public String toString() {
        // user identity is never exposed here
        return "";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(timestamp);
        dest.writeString(idAsc);
        // An empty list is written as a list, so it reads back empty rather than null.
        dest.writeStringList(logins);
        dest.writeString(title);
        dest.writeString(firstName);
        dest.writeString(lastName);
    }

    public static final Creator<UserProfile> CREATOR = new Creator<UserProfile>() {
        @Override
        public UserProfile createFromParcel(Parcel in) {
            return new UserProfile(in);
        }

        @Override
        public UserProfile[] newArray(int size) {
            return new UserProfile[size];
        }
    };
}
