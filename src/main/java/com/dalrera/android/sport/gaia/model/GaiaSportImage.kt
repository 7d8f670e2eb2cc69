package com.dalrera.android.sport.gaia.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Store data of an gaia image
 * @param url the url of an image
 * @param type the image format type
 * @param withTitle true when the image has the title inside it
 */
@Parcelize
data class GaiaSportImage(
    val url: String,
    val type: String,
    val withTitle: Boolean? = null
): Parcelable
