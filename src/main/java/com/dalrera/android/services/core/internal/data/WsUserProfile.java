/*
 * Mirrors UserProfile in the JSON layout, keeping the timestamp as a string and the name fields
 * under the keys civilite, prenom and nom. getUserProfile and the UserProfile constructor convert
 * between the two forms, using DateUtils for the timestamp.
 */
package com.dalrera.android.services.core.internal.data;

import androidx.annotation.NonNull;

import com.dalrera.android.services.common.api.data.UserProfile;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import o1.DateUtils;

import java.util.List;

public class WsUserProfile {

    @SerializedName("ts")
    @Expose
    private String timestamp;
    @SerializedName("idAsc")
    @Expose
    private String idAsc;
    @SerializedName("logins")
    @Expose
    private List<String> logins = null;
    @SerializedName("civilite")
    @Expose
    private String title;
    @SerializedName("prenom")
    @Expose
    private String firstName;
    @SerializedName("nom")
    @Expose
    private String name;

    public WsUserProfile() {
    }

    @NonNull
    public UserProfile getUserProfile() {
        // Parses timestamp on every call and returns a fresh UserProfile, with name passed as the
        // last-name argument to match the constructor's lastName mapping.
        return new UserProfile(DateUtils.parseTimestamp(timestamp), idAsc, logins, title, firstName, name);
    }

    public WsUserProfile(@NonNull UserProfile userProfile) {
        this.timestamp = DateUtils.formatTimestamp(userProfile.timestamp);
        this.idAsc = userProfile.idAsc;
        // Stores the caller's list itself rather than a copy, so later changes to that list also
        // show up here.
        this.logins = userProfile.logins;
        this.title = userProfile.title;
        this.firstName = userProfile.firstName;
        this.name = userProfile.lastName;
    }

    @NonNull
    @Override
    public String toString() {
        return "";
    }
}
