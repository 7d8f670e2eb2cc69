/*
 * Holds the identifiers a Gaia action can carry, filled from JSON by Gson through each field's
 * SerializedName key.
 */
package com.dalrera.android.tv.gen8.ws.model

import com.google.gson.annotations.SerializedName

/**
 * Every field is a nullable String defaulting to null, so absent keys stay null; isLeaf and
 * preferredImageRatio are text too, needing string comparison.
 */
data class GaiaActionIdsWsModel(
    @SerializedName("menuId") var menuId: String? = null,
    @SerializedName("universe") var universe: String? = null,
    @SerializedName("contentId") var contentId: String? = null,
    @SerializedName("storeId") var storeId: String? = null,
    @SerializedName("categoryId") var categoryId: String? = null,
    @SerializedName("recordingId") var recordingId: String? = null,
    @SerializedName("channelId") var channelId: String? = null,
    @SerializedName("spotId") var spotId: String? = null,
    @SerializedName("subMenuId") var subMenuId: String? = null,
    @SerializedName("appId") var appId: String? = null,
    @SerializedName("url") var url: String? = null,
    @SerializedName("isLeaf") var isLeaf: String? = null,
    @SerializedName("tileId") var tileId: String? = null,
    @SerializedName("preferredImageRatio") var preferredImageRatio: String? = null,
    @SerializedName("optionId") var optionId: String? = null,
    @SerializedName("serviceId") var serviceId: String? = null
)
