/*
 * Holds what Gson reads from the login-verification reply, with the JSON keys given by
 * @SerializedName: a return code, message, exception text, state, and the e-mail and MSISDN
 * contacts. The helper methods turn these fields into decisions. isValidResponse checks the state,
 * and getResetMediaList builds one ResetMedia for each contact that is present.
 */
package com.dalrera.android.services.account.sfr.remote.data;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.dalrera.android.services.account.api.data.ResetMedia;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class VerifyLoginContent {

    @Expose
    @SerializedName("codeRetour")
    private Integer code;

    @Expose
    @SerializedName("exception")
    private String exception;

    @Expose
    @SerializedName("libelleRetour")
    private String message;

    @Expose
    @SerializedName("etat")
    private String state;

    @Expose
    @SerializedName("emailNotification")
    private String emailNotification;

    @Expose
    @SerializedName("msisdnNotification")
    private String msisdnNotification;

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public String getException() {
        return exception;
    }

    public void setException(String exception) {
        this.exception = exception;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getEmailNotification() {
        return emailNotification;
    }

    public void setEmailNotification(String emailNotification) {
        this.emailNotification = emailNotification;
    }

    public String getMsisdnNotification() {
        return msisdnNotification;
    }

    public void setMsisdnNotification(String msisdnNotification) {
        this.msisdnNotification = msisdnNotification;
    }

    /**
     * True only when TypeEtat.fromValue maps state to ACTIF; any other state gives false.
     */
    public boolean isValidResponse() {
        return TypeEtat.ACTIF == TypeEtat.fromValue(state);
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so a missing key and an empty string both count
     * as no contact.
     */
    public boolean hasEmailNotification() {
        return !TextUtils.isEmpty(emailNotification);
    }

    public boolean hasSMSNotification() {
        return !TextUtils.isEmpty(msisdnNotification);
    }

    /**
     * Never returns null; the list holds 0 to 2 entries, with the e-mail entry before the SMS one.
     * For example, email "a@b" with an empty msisdn gives a single entry holding "a@b".
     */
    @NonNull
    public List<ResetMedia> getResetMediaList() {
        // A new list is built on each call, so changing it does not affect this object.
        ArrayList<ResetMedia> medias = new ArrayList<>();

        String email = getEmailNotification();
        if (!TextUtils.isEmpty(email)) {
            // e-mail reset media
            medias.add(new ResetMedia(2, email));
        }

        String phoneNumber = getMsisdnNotification();
        if (!TextUtils.isEmpty(phoneNumber)) {
            // SMS reset media
            medias.add(new ResetMedia(1, phoneNumber));
        }

        return medias;
    }

    @Override
    public String toString() {
        return "";
    }
}
