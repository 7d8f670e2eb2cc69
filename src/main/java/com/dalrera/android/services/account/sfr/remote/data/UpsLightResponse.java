package com.dalrera.android.services.account.sfr.remote.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * JSON response holding the account manager profile.
 */
public class UpsLightResponse {

    /**
     * Account manager profile information
     */
    @Expose
    @SerializedName("ficheAccountManagerAndroid")
    private UpsLightContent ficheAccountManagerAndroid;

    /**
     * Default constructor
     */
    public UpsLightResponse() {
    }

    /**
     * Gets Account Manager information
     *
     * @return Account Manager information
     */
    public UpsLightContent getFicheAccountManagerAndroid() {
        // Null when the response has no "ficheAccountManagerAndroid" key.
        return ficheAccountManagerAndroid;
    }

    /**
     * Sets Account Manager information
     */
    public void setFicheAccountManagerAndroid(UpsLightContent ficheAccountManagerAndroid) {
        this.ficheAccountManagerAndroid = ficheAccountManagerAndroid;
    }
}
