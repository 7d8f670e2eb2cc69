/*
 * Top-level tutorial settings holding one WsTutorialSetData for the "mobile" key and one for the
 * "tablet" key. Either stays null when its key is absent, so callers must check before using it.
 */
package com.dalrera.android.services.core.sfr.internal.data.cdn;

import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Sub model for global data received from CDN's web service
 */
public class WsTutorialSettingsData {

    @Expose
    @SerializedName("mobile")
    private WsTutorialSetData mobile = null;
    @Expose
    @SerializedName("tablet")
    private WsTutorialSetData tablet = null;

    public WsTutorialSetData getMobile() {
        return mobile;
    }

    public WsTutorialSetData getTablet() {
        return tablet;
    }

    @NonNull
    @Override
    public String toString() {
        return "";
    }
}
