package com.dalrera.android.services.account.sfr.remote.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A mobile line of the UPS light answer; its number is the msisdn.
 */
public class UpsLightLineMobile extends UpsLightLine {

    @Expose
    @SerializedName("msisdn")
    private String msisdn;
    @Expose
    @SerializedName("statutCSU")
    private String csuStatus;

    @Override
    public String getNumber() {
        return msisdn;
    }

    @Override
    public String getCsuStatus() {
        return csuStatus;
    }
}
