/*
 * One image by URL and format; both Parcelable and Serializable, so either transport works.
 */
package com.dalrera.android.tv.gen8.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.io.Serializable

@Parcelize
data class Image(
    var url: String,
    var format: String,
    var withTitle: Boolean? = null
) : Parcelable, Serializable
