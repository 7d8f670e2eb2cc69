/*
 * Holds fixed spacing and size values for headers and list items, defaulting to 24, 60 or 8 dp.
 * Unlike the colors it is immutable: values are set at construction, read through getters or as
 * plain floats, and changed only by building a new instance with copy. equals and hashCode compare
 * all six values, so two instances with equal values count as the same.
 */
package com.dalrera.android.services.core.sfr.ui.application

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * headerTextHorizontalMargin is written as 24.0.dp but equals the Int-based 24.dp, since dp turns
 * both into the same float.
 */
class ApplicationDimensions(
    private val headerTextVerticalMargin: Dp = 24.dp,
    private val headerTextHorizontalMargin: Dp = 24.0.dp,
    private val itemHorizontalMargin: Dp = 24.dp,
    private val itemImageSize: Dp = 60.dp,
    private val itemTopMargin: Dp = 8.dp,
    private val itemTextStartMargin: Dp = 8.dp,
) {
    fun getHeaderTextVerticalMargin() = headerTextVerticalMargin
    fun getHeaderTextHorizontalMargin() = headerTextHorizontalMargin
    fun getItemHorizontalMargin() = itemHorizontalMargin
    fun getItemImageSize() = itemImageSize
    fun getItemTopMargin() = itemTopMargin
    fun getItemTextStartMargin() = itemTextStartMargin

    fun copy(
        headerTextVerticalMargin: Dp = this.headerTextVerticalMargin,
        headerTextHorizontalMargin: Dp = this.headerTextHorizontalMargin,
        itemHorizontalMargin: Dp =  this.itemHorizontalMargin,
        itemImageSize: Dp = this.itemImageSize,
        itemTopMargin: Dp = this.itemTopMargin,
        itemTextStartMargin: Dp = this.itemTextStartMargin
    ): ApplicationDimensions {
        return ApplicationDimensions(
            headerTextVerticalMargin = headerTextVerticalMargin,
            headerTextHorizontalMargin = headerTextHorizontalMargin,
            itemHorizontalMargin = itemHorizontalMargin,
            itemImageSize = itemImageSize,
            itemTopMargin = itemTopMargin,
            itemTextStartMargin = itemTextStartMargin
        )
    }

    /**
     * These return the raw float in dp units; for example itemImageSize 60.dp gives 60f. Nothing
     * here converts to pixels, so callers that need px must apply the screen density themselves.
     */
    val headerTextHorizontalMarginDp get() = headerTextHorizontalMargin.value
    val headerTextVerticalMarginDp get() = headerTextVerticalMargin.value
    val itemHorizontalMarginDp get() = itemHorizontalMargin.value
    val itemImageSizeDp get() = itemImageSize.value
    val itemTextStartMarginDp get() = itemTextStartMargin.value
    val itemTopMarginDp get() = itemTopMargin.value

    /**
     * A new field has to be added here, in hashCode, copy and toString. Otherwise equal instances
     * could hash differently, or copies would drop the value.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ApplicationDimensions) return false
        if (headerTextVerticalMargin != other.headerTextVerticalMargin) return false
        if (headerTextHorizontalMargin != other.headerTextHorizontalMargin) return false
        if (itemHorizontalMargin != other.itemHorizontalMargin) return false
        if (itemImageSize != other.itemImageSize) return false
        if (itemTopMargin != other.itemTopMargin) return false
        if (itemTextStartMargin != other.itemTextStartMargin) return false
        return true
    }

    /**
     * Uses the usual 31-multiplier combination, starting from the hash of
     * headerTextVerticalMargin. Int overflow simply wraps, which does no harm for hashing.
     */
    override fun hashCode(): Int {
        var result = headerTextVerticalMargin.hashCode()
        result = 31 * result + headerTextHorizontalMargin.hashCode()
        result = 31 * result + itemHorizontalMargin.hashCode()
        result = 31 * result + itemImageSize.hashCode()
        result = 31 * result + itemTopMargin.hashCode()
        result = 31 * result + itemTextStartMargin.hashCode()
        return result
    }

    override fun toString(): String {
        return "ApplicationDimensions(headerTextVerticalMargin=$headerTextVerticalMargin, headerTextHorizontalMargin=$headerTextHorizontalMargin, itemHorizontalMargin=$itemHorizontalMargin, itemImageSize=$itemImageSize, itemTopMargin=$itemTopMargin, itemTextStartMargin=$itemTextStartMargin)"
    }


}
