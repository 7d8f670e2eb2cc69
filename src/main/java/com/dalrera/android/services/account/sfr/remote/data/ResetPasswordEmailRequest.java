/*
 * Request body for an email password reset: it adds a notificationEndUser boolean, serialized
 * under that name, to the fields of the SMS reset request it extends.
 */
package com.dalrera.android.services.account.sfr.remote.data;

import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reset password by Email request object
 */
public class ResetPasswordEmailRequest extends ResetPasswordSmsRequest {

    @SerializedName("notificationEndUser")
    @Expose
    private boolean notificationEndUser;

    /**
     * The login and media go to the parent constructor; only the flag is stored here.
     */
    public ResetPasswordEmailRequest(@NonNull String login, @NonNull String notificationMedia, boolean notificationEndUser) {
        super(login, notificationMedia);
        this.notificationEndUser = notificationEndUser;
    }

    public boolean getNotificationEndUser() {
        return notificationEndUser;
    }

    public void setNotificationEndUser(boolean notificationEndUser) {
        this.notificationEndUser = notificationEndUser;
    }
}
