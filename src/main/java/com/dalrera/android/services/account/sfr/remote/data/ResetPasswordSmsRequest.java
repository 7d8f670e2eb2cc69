package com.dalrera.android.services.account.sfr.remote.data;

import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.dalrera.android.services.authent.ws.cas.VerifyLoginRequest;

/**
 * Reset password by SMS request object
 */
public class ResetPasswordSmsRequest extends VerifyLoginRequest {

    /**
     * Notification media
     */
    @SerializedName("notificationMedia")
    @Expose
    private String notificationMedia;

    /**
     * Constructor
     *
     * @param login             Login used to identify user
     * @param notificationMedia Notification media
     */
    public ResetPasswordSmsRequest(@NonNull String login, @NonNull String notificationMedia) {
        // Both constructor arguments are @NonNull, but the setter below accepts any value, null
        // included.
        super(login);
        // Serialized under the key "notificationMedia", the same key ResetPasswordSmsContent reads
        // back.
        this.notificationMedia = notificationMedia;
    }

    /**
     * Get notification media used for this reset password request
     *
     * @return notification media
     */
    public String getNotificationMedia() {
        return notificationMedia;
    }

    /**
     * Set notification media used for this reset password request
     */
    public void setNotificationMedia(String notificationMedia) {
        this.notificationMedia = notificationMedia;
    }
}
