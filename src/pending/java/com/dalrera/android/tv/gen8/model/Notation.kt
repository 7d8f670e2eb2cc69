/*
 * Pairs a rating source with optional press and spectator scores and a description; not a data
 * class, so equality is by reference.
 */
package com.dalrera.android.tv.gen8.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import notation.NotationSource

@Parcelize
class Notation(
        val source: NotationSource,
        val pressRating: Float? = null,
        val spectatorRating: Float? = null,
        val description: String? = null
) : Parcelable
