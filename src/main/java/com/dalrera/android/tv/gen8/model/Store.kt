package com.dalrera.android.tv.gen8.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize writes every property, so Image and StoreTheme must stay parcelable; equality compares
 * the whole images list, not only id.
 */
@Parcelize
data class Store(
    /**
     * A short string giving the identifier of the store
     */
    val id: String,
    /**
     * The name of the store.
     */
    val name: String,
    /**
     * The type of the store
     */
    val type: String,
    /**
     * List of images provided to display the store
     */
    val images: List<Image>,
    /**
     * Theme to be applied on the store, or null if none defined
     */
    val theme: StoreTheme?,
    /**
     * Indicate if the store is adult restricted
     */
    val isAdult: Boolean
) : Parcelable
