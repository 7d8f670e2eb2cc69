/*
 * Gson-mapped response for an email password reset: the JSON body under the
 * "ReponseGestionTokenCreerToken" key becomes a ResetPasswordEmailContent, reachable through a
 * getter and setter. toString returns an empty string, so logging the response prints none of its
 * content.
 */
package com.dalrera.android.services.account.sfr.remote.data;

import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.dalrera.android.services.authent.ws.cas.ResetPasswordEmailContent;

/**
 * Reset password by Email response object
 */
public class ResetPasswordEmailResponse {

    /**
     * Stays null when the response lacks this key, since Gson leaves absent members unset.
     */
    @SerializedName("ReponseGestionTokenCreerToken")
    @Expose
    private ResetPasswordEmailContent resetPasswordContent;

    public ResetPasswordEmailContent getResetPasswordContent() {
        return resetPasswordContent;
    }

    public void setResetPasswordContent(ResetPasswordEmailContent resetPasswordContent) {
        this.resetPasswordContent = resetPasswordContent;
    }

    /**
     * To string for debug purpose
     *
     * @return always return an empty string
     */
    @NonNull
    @Override
    public String toString() {
        return "";
    }
}
