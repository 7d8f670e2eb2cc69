/*
 * Gson model of the provisioning answer: timestamp, etag, event lists and structures, each null
 * when absent from the JSON. alreadyUpToDate has no @Expose or JSON name, so it is set only in
 * code and defaults to false.
 */
package com.dalrera.android.services.core.channel.ws.model

import com.dalrera.android.services.core.channel.database.model.EventGroupList
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Model used as a web service response for the provisioning request
 */
internal data class ProvisioningResponse(

        @Expose
        @SerializedName("ts")
        val ts: String? = null,
        @Expose
        @SerializedName("etag")
        val eTag: String? = null,
        @Expose
        @SerializedName("eventsLists")
        val eventGroupList: List<EventGroupList>? = null,
        @Expose
        @SerializedName("structures")
        val structures: List<Structure>? = null,
        val alreadyUpToDate: Boolean = false

) {

    /**
     * Returns an empty string, so logs show no response content.
     */
    override fun toString(): String {
       return ""
    }
}
