/*
 * Holds a play transaction with only offer, product and device identifiers, and no pack or pass
 * id; every property is a mutable String.
 */
package com.dalrera.android.tv.gen8.ws.transaction.model

import com.google.gson.annotations.SerializedName

internal data class PlayTransactionRequestWsModel (
    @SerializedName("offerContentId") var offerContentId: String,
    @SerializedName("productId") var productId: String,
    @SerializedName("deviceId") var deviceId: String,
    @SerializedName("deviceName") var deviceName: String
)
