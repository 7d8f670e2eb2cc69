package com.dalrera.android.services.account.sfr.remote.data;

import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.dalrera.android.services.authent.ws.cas.CasAuthError;

/**
 * Reset Password by SMS response
 */
public class ResetPasswordSmsResponse {

    /**
     * Error and notification are separate keys. Either may be absent and then stays null, so
     * callers check both.
     */
    @SerializedName("wsPasswordError")
    @Expose
    private CasAuthError error;
    @SerializedName("notification")
    @Expose
    private ResetPasswordSmsContent notification;

    /**
     * Error object
     *
     * @return error
     */
    public CasAuthError getError() {
        return error;
    }

    /**
     * Notification content
     *
     * @return Notification content
     */
    public ResetPasswordSmsContent getNotification() {
        return notification;
    }

    /**
     * Error object
     *
     * @param error error
     */
    public void setError(CasAuthError error) {
        this.error = error;
    }

    /**
     * Notification content
     *
     * @param notification Notification content
     */
    public void setNotification(ResetPasswordSmsContent notification) {
        this.notification = notification;
    }

    /**
     * To string for debug purpose
     *
     * @return always return an empty string
     */
    @NonNull
    @Override
    public String toString() {
        // Empty so logging never prints error or notification details.
        return "";
    }
}
