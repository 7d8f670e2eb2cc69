/*
 * Models the parsed body of getMoreInfo in SfrSettingsApi as three lists of MoreInfoDataWsModel,
 * one per JSON key. Each list starts empty, so a key missing from the JSON leaves an empty list
 * rather than null. When a key is present, Gson writes the final field by reflection.
 */
package com.dalrera.android.services.core.sfr.ws.model;

import androidx.annotation.RestrictTo;

import annotations.NotNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import kotlin.collections.CollectionsKt;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public final class MoreInfoSettingsWsModel {

    public MoreInfoSettingsWsModel() {
    }

    @SerializedName("mobile")
    @Expose
    @NotNull
    private final List<MoreInfoDataWsModel> mobile = CollectionsKt.emptyList();

    @SerializedName("tv")
    @Expose
    @NotNull
    private final List<MoreInfoDataWsModel> tv = CollectionsKt.emptyList();

    /**
     * Filled from a JSON key whose name differs from this field and from its getter getMobileHms.
     */
    @SerializedName("huawei")
    @Expose
    @NotNull
    private final List<MoreInfoDataWsModel> mobileHms = CollectionsKt.emptyList();


    @NotNull
    public final List<MoreInfoDataWsModel> getMobile() {
        return this.mobile;
    }

    @NotNull
    public final List<MoreInfoDataWsModel> getMobileHms() {
        return this.mobileHms;
    }

    @NotNull
    public final List<MoreInfoDataWsModel> getTv() {
        return this.tv;
    }

    @Override
    @NotNull
    public String toString() {
        return "";
    }
}
