/*
 * Gson model of an event: a nullable id and name, read from the JSON keys id and name.
 */
package com.dalrera.android.services.core.channel.ws.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Event(

        @SerializedName("id")
        @Expose
        var id: String? = null,

        @SerializedName("name")
        @Expose
        var name: String? = null
)
