/*
 * Holds an SVOD play transaction as Gson-mapped data: svodPassId plus the offer, product and
 * device fields that the plain play request also carries.
 */
package com.dalrera.android.tv.gen8.ws.transaction.model

import com.google.gson.annotations.SerializedName

internal data class SvodPlayTransactionRequestWsModel (
    @SerializedName("svodPassId") var svodPassId: String,
    @SerializedName("offerContentId") var offerContentId: String,
    @SerializedName("productId") var productId: String,
    @SerializedName("deviceId") var deviceId: String,
    @SerializedName("deviceName") var deviceName: String
)
