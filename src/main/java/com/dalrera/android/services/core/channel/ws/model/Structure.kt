package com.dalrera.android.services.core.channel.ws.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * DTO model of a structure, with its id and its [Item]s.
 */
data class Structure(
        @Expose
        @SerializedName("id")
        var id: String? = null,
        @Expose
        @SerializedName("items")
        var items: List<Item>? = null
)
