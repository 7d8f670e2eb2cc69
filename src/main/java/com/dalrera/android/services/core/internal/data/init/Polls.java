/*
 * Gson model for the integer settings nps and redirectToStore; the getters turn an absent or null
 * value into 0.
 */
package com.dalrera.android.services.core.internal.data.init;

import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Polls {

    @SuppressWarnings("unused")
    @Expose
    @SerializedName("nps")
    private Integer nps;

    @SuppressWarnings("unused")
    @Expose
    @SerializedName("redirectToStore")
    private Integer redirectToStore;

    /**
     * A JSON null or a missing nps reads as 0, so callers cannot tell it apart from an explicit 0.
     */
    public int getNps() {
        return nps != null ? nps : 0;
    }

    public int getRedirectToStore() {
        return redirectToStore != null ? redirectToStore: 0;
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
