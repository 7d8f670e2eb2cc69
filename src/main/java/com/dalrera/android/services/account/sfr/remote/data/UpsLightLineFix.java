/*
 * Fixed line read from the "lignesFixes" array of UpsLightContent, adding its own identifier
 * fields and a boxed flag to the status fields it inherits from UpsLightLine.
 */
package com.dalrera.android.services.account.sfr.remote.data;

import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UpsLightLineFix extends UpsLightLine{

    /**
     * Read from the "typeCSU" key and returned through the overridden getCsuStatus, so code
     * holding a plain UpsLightLine reaches it without a cast.
     */
    @Expose
    @SerializedName("typeCSU")
    private String csuStatus;
    @Expose
    @SerializedName("crmid")
    private String crmId;
    @Expose
    @SerializedName("gamme")
    private String gamme;
    @Expose
    @SerializedName("idNC")
    private String idNc;
    @Expose
    @SerializedName("ndi")
    private String ndi;
    /**
     * Boxed, so it is null when the JSON omits the key; unboxing getNumericable() into a boolean
     * then throws NullPointerException.
     */
    @Expose
    @SerializedName("isNumericable")
    private Boolean isNumericable;

    public UpsLightLineFix() {
    }

    @Override
    public String getCsuStatus() {
        return csuStatus;
    }

    public String getCrmId() {
        return crmId;
    }

    public String getGamme() {
        return gamme;
    }

    public String getIdNc() {
        return idNc;
    }

    public String getNdi() {
        return ndi;
    }

    /**
     * The generic line number of a fixed line is its NDI, so setNdi changes both getNdi and
     * getNumber.
     */
    @Override
    public String getNumber() {
        return ndi;
    }

    public Boolean getNumericable() {
        return isNumericable;
    }

    public void setCrmId(String crmId) {
        this.crmId = crmId;
    }

    public void setCsuStatus(String csuStatus) {
        this.csuStatus = csuStatus;
    }

    public void setGamme(String gamme) {
        this.gamme = gamme;
    }

    public void setIdNc(String idNc) {
        this.idNc = idNc;
    }

    public void setNdi(String ndi) {
        this.ndi = ndi;
    }

    public void setNumericable(Boolean numericable) {
        isNumericable = numericable;
    }

    @NonNull
    @Override
    public String toString() {
        return "";
    }
}
