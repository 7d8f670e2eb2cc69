/*
 * Maps the tutorial.json body returned by getTutorialSettings into two TutorialSetDataWsModel
 * sets, mobile and tablet.
 */
package com.dalrera.android.services.core.sfr.ws.model;

import annotations.NotNull;
import annotations.Nullable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class TutorialSettingsDataWsModel {

    public TutorialSettingsDataWsModel() {
    }

    @SerializedName("mobile")
    @Expose
    @Nullable
    private TutorialSetDataWsModel mobile;

    @SerializedName("tablet")
    @Expose
    @Nullable
    private TutorialSetDataWsModel tablet;

    /**
     * Null when the mobile key is missing, unlike the list fields inside each set, which default
     * to empty.
     */
    @Nullable
    public final TutorialSetDataWsModel getMobile() {
        return this.mobile;
    }

    @Nullable
    public final TutorialSetDataWsModel getTablet() {
        return this.tablet;
    }

    @Override
    @NotNull
    public String toString() {
        return "";
    }

}
