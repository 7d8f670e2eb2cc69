package com.dalrera.android.services.account.sfr.remote.data;

import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reset password by SMS content
 */
public class ResetPasswordSmsContent {

    /**
     * Only the annotation string has to match the server. The JSON key keeps the spelling
     * "notificationAdresse", which differs from the field name.
     */
    @SerializedName("notificationAdresse")
    @Expose
    private String notificationAddress;
    @SerializedName("notificationMedia")
    @Expose
    private String notificationMedia;

    /**
     * Get notification address.
     *
     * @return The notificationAdresse
     */
    public String getNotificationAddress() {
        return notificationAddress;
    }

    /**
     * Get notification media.
     *
     * @return The notificationMedia
     */
    public String getNotificationMedia() {
        return notificationMedia;
    }

    /**
     * Set notification address.
     *
     * @param notificationAddress The notificationAdresse
     */
    public void setNotificationAddress(String notificationAddress) {
        this.notificationAddress = notificationAddress;
    }

    /**
     * Set notification media.
     *
     * @param notificationMedia The notificationMedia
     */
    public void setNotificationMedia(String notificationMedia) {
        this.notificationMedia = notificationMedia;
    }

    /**
     * To string for debug purpose
     *
     * @return always return an empty string
     */
    @NonNull
    @Override
    public String toString() {
        // Empty so logging never prints the notification address.
        return "";
    }
}
