/*
 * Holds adaptive streaming settings as received from the web service, with every field nullable
 * because Gson leaves any absent JSON key as null. toAdaptiveConfiguration turns it into the
 * player's AdaptiveConfiguration and fills in defaults for missing tuning values.
 */
package com.welvelia.android.exoplayer.v2.tuningmanager.ws.model

import com.google.gson.annotations.SerializedName
import player.config.AdaptiveConfiguration

/**
 * Web service adaptive configuration model
 */
data class WsAdaptiveConfiguration(
        @SerializedName("name") val name: String?,
        @SerializedName("type") val type: List<String>?,
        @SerializedName("repartitionKeys") val repartitionKey: List<String>?,
        @SerializedName("minDurationForQualityIncreaseMs") val minDurationForQualityIncreaseMs:Int?,
        @SerializedName("maxDurationForQualityDecreaseMs") val maxDurationForQualityDecreaseMs: Int?,
        @SerializedName("minDurationToRetainAfterDiscardMs") val minDurationToRetainAfterDiscardMs: Int?,
        @SerializedName("maxWidthToDiscard") val maxWidthToDiscard:Int?,
        @SerializedName("maxHeightToDiscard") val maxHeightToDiscard: Int?,
        @SerializedName("bandwidthFraction") val bandwidthFraction: Float?,
        @SerializedName("bufferedFractionToLiveEdgeForQualityIncrease") val bufferedFractionToLiveEdgeForQualityIncrease: Float?
) {
    /**
     * Returns null when name is missing. Otherwise each missing value gets its default; for
     * example, an absent minDurationForQualityIncreaseMs becomes 5 * 1000 = 5000 ms. The type and
     * repartitionKey lists are not passed on.
     */
    fun toAdaptiveConfiguration(): AdaptiveConfiguration? {
        if (name == null) return null
        // The arguments are positional, so reordering them changes which constructor parameter
        // each value fills.
        return AdaptiveConfiguration(
                name,
                minDurationForQualityIncreaseMs ?: 5 * 1000,
                maxDurationForQualityDecreaseMs ?: 25 * 1000,
                minDurationToRetainAfterDiscardMs ?: 5 * 1000,
                maxWidthToDiscard ?: 1279,
                maxHeightToDiscard ?: 719,
                bandwidthFraction ?: 0.75f,
                bufferedFractionToLiveEdgeForQualityIncrease ?: 0.75f
        )
    }
}
