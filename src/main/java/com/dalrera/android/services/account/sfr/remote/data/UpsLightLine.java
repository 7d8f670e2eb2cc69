/*
 * Base type for one line of the account profile, holding the two status fields every line shares
 * and leaving the number and CSU status to each subclass, which chooses its own JSON field for
 * them. Gson also fills these inherited fields when it reads a subclass.
 */
package com.dalrera.android.services.account.sfr.remote.data;

import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public abstract class UpsLightLine {

    @Expose
    @SerializedName("statutJoya")
    private String joyaStatus;
    @Expose
    @SerializedName("profilPSW")
    private String profilPsw;

    public UpsLightLine() {
    }

    public String getJoyaStatus() {
        return joyaStatus;
    }

    public String getProfilPsw() {
        return profilPsw;
    }

    public abstract String getNumber();

    public abstract String getCsuStatus();

    public void setJoyaStatus(String joyaStatus) {
        this.joyaStatus = joyaStatus;
    }

    public void setProfilPsw(String profilPsw) {
        this.profilPsw = profilPsw;
    }

    @NonNull
    @Override
    public String toString() {
        return "";
    }
}
