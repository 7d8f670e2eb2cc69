/*
 * Gson fills this model from a spot-contents response; each field defaults to null, so any JSON
 * key that is missing stays null.
 */
package com.dalrera.android.tv.gen8.ws.animation.model

import com.dalrera.android.tv.gen8.ws.model.GaiaContentWsModel
import com.google.gson.annotations.SerializedName

/**
 * Callers must tell a null items list apart from an empty one.
 */
data class SpotContentsResponseWsModel(
        @SerializedName("id") var id: String? = null,
        @SerializedName("title") var title: String? = null,
        @SerializedName("layout") var layout: String? = null,
        @SerializedName("source") var source: String? = null,
        @SerializedName("items") var items: List<GaiaContentWsModel>? = null
)
