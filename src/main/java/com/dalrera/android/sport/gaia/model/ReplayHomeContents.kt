/*
 * Holds an optional animation tile and a rail tile list, parcelable together.
 */
package com.dalrera.android.sport.gaia.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ReplayHomeContents(
    val animation: MobileCategoryTile?,
    val railList: List<MobileCategoryTile>
) : Parcelable
