package com.dalrera.android.tv.gen8.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Either color may be null, and Parcelize keeps that null through a parcel.
 */
@Parcelize
data class StoreTheme(
    /**
     * The color to be applied on the home page.
     */
    val homeColor: String?,
    /**
     * The color to be applied on the back gradient.
     */
    val gradientColor: String?
) : Parcelable
