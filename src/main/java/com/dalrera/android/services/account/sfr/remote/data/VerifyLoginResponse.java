/*
 * Gson wrapper whose data sits under one top-level JSON key; getVerifyLoginContent returns null
 * when that key is absent from the reply.
 */
package com.dalrera.android.services.account.sfr.remote.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VerifyLoginResponse {

    @Expose
    @SerializedName("ReponseGestionSecuriteVerifierLogin")
    private VerifyLoginContent verifyLoginContent;

    public VerifyLoginContent getVerifyLoginContent() {
        return verifyLoginContent;
    }

    public void setVerifyLoginContent(VerifyLoginContent verifyLoginContent) {
        this.verifyLoginContent = verifyLoginContent;
    }
}
