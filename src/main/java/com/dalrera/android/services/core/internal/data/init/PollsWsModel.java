/*
 * Holds the nps and redirectToStore integers from the polls JSON object and exposes each one as a
 * plain int.
 */
package com.dalrera.android.services.core.internal.data.init;

import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PollsWsModel {

    /**
     * Boxed, so while stored, a missing or null key can be told apart from 0.
     */
    @SerializedName("nps")
    @Expose
    private Integer nps;
    @SerializedName("redirectToStore")
    @Expose
    private Integer redirectToStore;

    /**
     * @return the nps value, 0 if not set
     */
    public int getNps() {
        // Unboxes with 0 as the default, so {"nps":null}, a missing key and {"nps":0} all read as
        // 0.
        return nps != null ? nps : 0;
    }

    /**
     * @return the redirectToStore value, 0 if not set
     */
    public int getRedirectToStore() {
        return redirectToStore != null ? redirectToStore : 0;
    }

    public void setNps(Integer nps) {
        this.nps = nps;
    }

    public void setRedirectToStore(Integer redirectToStore) {
        this.redirectToStore = redirectToStore;
    }

    @NonNull
    @Override
    public String toString() {
        return "";
    }
}
