/*
 * Gson model for one tutorial set, holding its sizes and its image list. Both start as empty
 * lists, so a key absent from the JSON leaves an empty list, while a key given as explicit null
 * sets the field to null.
 */
package com.dalrera.android.services.core.sfr.internal.data.cdn;

import androidx.annotation.NonNull;

import com.dalrera.android.services.core.sfr.ws.model.TutorialDataWsModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Sub model for global data received from CDN's web service
 */
public class WsTutorialSetData {

    @Expose
    @SerializedName("size")
    private List<String> size = new ArrayList<>();

    @Expose
    @SerializedName("imageList")
    private List<TutorialDataWsModel> imageList = new ArrayList<>();

    public List<TutorialDataWsModel> getImageList() {
        return imageList;
    }

    public List<String> getSize() {
        return size;
    }

    @NonNull
    @Override
    public String toString() {
        return "";
    }

}
