/*
 * Pairs an action type string with its identifier set, both nullable, for Gson.
 */
package com.dalrera.android.tv.gen8.ws.model

import com.google.gson.annotations.SerializedName

data class GaiaActionWsModel(
    @SerializedName("actionType") var actionType: String?,
    @SerializedName("actionIds") var actionIds: GaiaActionIdsWsModel?
)
