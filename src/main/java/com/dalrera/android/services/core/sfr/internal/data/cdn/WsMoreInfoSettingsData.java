/*
 * Gson model that groups WsMoreInfoData lists by platform, one list per JSON key. A list stays
 * null when its key is absent, so callers of each getter must check for null.
 */
package com.dalrera.android.services.core.sfr.internal.data.cdn;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/** More info items per platform
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public class WsMoreInfoSettingsData {

    @Expose
    @SerializedName("mobile")
    private List<WsMoreInfoData> mobile = null;

    @Expose
    @SerializedName("tv")
    private List<WsMoreInfoData> tv = null;

    @Expose
    @SerializedName("huawei")
    private List<WsMoreInfoData> huawei = null;

    public List<WsMoreInfoData> getMobile() {
        return mobile;
    }

    /**
     * Returns the list read from the third JSON key, not the "mobile" one, despite the getter's
     * name.
     */
    public List<WsMoreInfoData> getMobileHms() {
        return huawei;
    }

    public List<WsMoreInfoData> getTv() {
        return tv;
    }

    @NonNull
    @Override
    public String toString() {
        return super.toString();
    }
}
