/*
 * Models a transaction request body that Gson serializes in one of two shapes: with a promotion,
 * which adds promotionId and currentPrice, or without one. The sealed base exposes only the six
 * shared fields to callers.
 */
package com.dalrera.android.tv.gen8.ws.transaction.model

import com.google.gson.annotations.SerializedName

sealed class TransactionRequestWsModel private constructor(
    @Transient open val offerContentId: String,
    @Transient open val productId: String,
    @Transient open val deviceId: String,
    @Transient open val deviceName: String,
    @Transient open val app: String,
    @Transient open val device: String) {

    /**
     * Serializes eight keys: the six shared ones plus promotionId and currentPrice.
     */
    data class TransactionWithPromotion(
        @SerializedName("offerContentId") override val offerContentId: String,
        @SerializedName("productId") override val productId: String,
        @SerializedName("deviceId") override val deviceId: String,
        @SerializedName("deviceName") override val deviceName: String,
        @SerializedName("app") override val app: String,
        @SerializedName("device") override val device: String,
        @SerializedName("promotionId") val promotionId: String,
        @SerializedName("currentPrice") val currentPrice: Double
    ): TransactionRequestWsModel(offerContentId, productId, deviceId, deviceName, app, device)

    data class TransactionWithoutPromotion(
        @SerializedName("offerContentId") override val offerContentId: String,
        @SerializedName("productId") override val productId: String,
        @SerializedName("deviceId") override val deviceId: String,
        @SerializedName("deviceName") override val deviceName: String,
        @SerializedName("app") override val app: String,
        @SerializedName("device") override val device: String,
    ): TransactionRequestWsModel(offerContentId, productId, deviceId, deviceName, app, device)
}
