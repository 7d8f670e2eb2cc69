package com.dalrera.android.tv.gen8.model.content.option

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * List order decides which offer findPlayableOffer returns; an empty list yields null.
 */
@Parcelize
data class PlayableItemOption(
        val productId: String,
        val playableItemOptionOffers: List<PlayableItemOptionOffer>
) : Parcelable {

    // First offer that is of type "SVOD" or satisfies hasStreams(), or null if none does
    fun findPlayableOffer() = playableItemOptionOffers
            .firstOrNull { offer -> offer.offerType == "SVOD" || offer.hasStreams() }
}
