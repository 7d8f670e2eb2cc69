/*
 * Parcelable item pairing a required playable context with optional store, option, redirect,
 * channel and dates, all defaulting to null.
 */
package com.dalrera.android.tv.gen8.model.content.option

import android.os.Parcelable
import com.dalrera.android.tv.gen8.model.Action
import com.dalrera.android.tv.gen8.model.Store
import kotlinx.parcelize.Parcelize

@Parcelize
data class PlayableItem(
        val playableContext: PlayableContext,
        val store: Store? = null,
        val option: PlayableItemOption? = null,
        val action: Action.RedirectApp? = null,
        val channel: PlayableItemChannel? = null,
        val diffusionDate: Long? = null,
        val availabilityEndDate: Long? = null
) : Parcelable {

    /**
     * Null when option is missing or none of its offers qualifies; otherwise the first qualifying
     * offer's id.
     */
    fun getOfferId(): String? = option?.findPlayableOffer()?.offerId
}
