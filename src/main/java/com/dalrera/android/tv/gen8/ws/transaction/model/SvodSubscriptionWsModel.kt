/*
 * Describes an SVOD subscription as Gson-mapped data: id, name, type and a list of image models.
 */
package com.dalrera.android.tv.gen8.ws.transaction.model

import com.dalrera.android.tv.gen8.ws.model.GaiaImageWsModel
import com.google.gson.annotations.SerializedName

internal data class SvodSubscriptionWsModel (
    @SerializedName("id") var id: String,
    @SerializedName("name") var name: String,
    @SerializedName("images") var images: List<GaiaImageWsModel>,

    @SerializedName("type") var type: String,
    @SerializedName("tviSvodIds") var tviSvodIds: List<String>?
)
