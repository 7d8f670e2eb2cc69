/*
 * Holds the entitlementId that Gson reads from a transaction result's JSON.
 */
package com.dalrera.android.tv.gen8.ws.transaction.model

import com.google.gson.annotations.SerializedName

data class TransactionResultWsModel(
    @SerializedName("entitlementId") var entitlementId: String
)
