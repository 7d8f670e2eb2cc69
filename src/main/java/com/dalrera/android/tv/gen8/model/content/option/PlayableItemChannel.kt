/*
 * Parcelable value carrying a channel's id, title, logo URL and whether it can be cast.
 */
package com.dalrera.android.tv.gen8.model.content.option

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PlayableItemChannel(
        val channelEpgId: String,
        val title: String,
        val logoUrl: String,
        val canCast: Boolean
) : Parcelable
