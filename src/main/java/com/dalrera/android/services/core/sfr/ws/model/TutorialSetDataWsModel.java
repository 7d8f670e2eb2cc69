/*
 * Groups one set of tutorial content as Gson reads it: a list of size names plus two image lists,
 * imageList and imageListDark. All three start as empty lists, so absent keys yield empty lists.
 * There are no setters, so values come only from deserialization.
 */
package com.dalrera.android.services.core.sfr.ws.model;

import annotations.NotNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class TutorialSetDataWsModel {

    public TutorialSetDataWsModel() {
    }

    @SerializedName("size")
    @Expose
    @NotNull
    private final List<String> size = CollectionsKt.emptyList();

    @SerializedName("imageList")
    @Expose
    @NotNull
    private final List<TutorialDataWsModel> imageList = CollectionsKt.emptyList();

    @SerializedName("imageListDark")
    @Expose
    @NotNull
    private final List<TutorialDataWsModel> imageListDark = CollectionsKt.emptyList();

    @NotNull
    public final List<TutorialDataWsModel> getImageList() {
        return this.imageList;
    }

    @NotNull
    public final List<TutorialDataWsModel> getImageListDark() {
        return this.imageListDark;
    }

    @NotNull
    public final List<String> getSize() {
        return this.size;
    }

    @Override
    @NotNull
    public String toString() {
        // Returns an empty string for every instance.
        return "";
    }
}
