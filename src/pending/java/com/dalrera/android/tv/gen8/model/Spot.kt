package com.dalrera.android.tv.gen8.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import layout.SpotLayout

/**
 * Parcelize writes every constructor property, so SpotLayout and Action must stay parcelable; data
 * class equality compares all six fields, not only id.
 */
@Parcelize
data class Spot(
    /**
     * A short string giving the unique identifier of the spot
     */
    val id: String,
    /**
     * A human-readable name for this spot.
     */
    val title: String?,
    /**
     * Spot type
     */
    val type: String?,
    /**
     * Spot layout
     */
    val layout: SpotLayout,
    /**
     * Representing the action to perform if the "show more" button is clicked. Can be null.
     */
    val showMoreAction: Action?,
    /**
     * Check if this spot is profiled or not.
     */
    val profiled: Boolean?
) : Parcelable
