/*
 * Holds one offer of a playable item, made parcelable by Parcelize so it can be passed between
 * Android components.
 */
package com.dalrera.android.tv.gen8.model.content.option

import android.os.Parcelable
import com.dalrera.android.tv.gen8.model.Gen8Stream
import kotlinx.parcelize.Parcelize

@Parcelize
data class PlayableItemOptionOffer(
    val packId: String?,
    val svodId: String?,
    val offerId: String?,
    val offerType: String?,
    val rentingType: String?,
    val downloadable: Boolean,
    val streams: List<Gen8Stream>
) : Parcelable {

    /**
     * True only when the offer carries at least one stream; an empty list gives false.
     */
    fun hasStreams(): Boolean {
        return streams.isNotEmpty()
    }
}
