/*
 * Gson model of a provisioning response: an etag, the event group lists, the structures and a ts
 * string, each under its @SerializedName key. Only getters exist, so the values come from Gson
 * setting the fields directly. The two lists stay null when their keys are absent.
 */
package com.dalrera.android.services.core.channel.internal.data.provisioning;

import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProvisioningResponse {
    @Expose
    @SerializedName("etag")
    private String eTag;

    @Expose
    @SerializedName("eventsLists")
    private List<EventGroupList> eventGroupList = null;

    @Expose
    @SerializedName("structures")
    private List<Structure> structures = null;

    @Expose
    @SerializedName("ts")
    private String ts;

    @NonNull
    @Override
    public String toString() {
        return "";
    }

    public String getETag() {
        return eTag;
    }

    public List<EventGroupList> getEventGroupList() {
        return eventGroupList;
    }

    public List<Structure> getStructures() {
        return structures;
    }

    public String getTs() {
        return ts;
    }

}
