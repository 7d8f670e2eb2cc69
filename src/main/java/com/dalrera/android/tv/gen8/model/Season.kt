/*
 * Describes one season with title, images and optional description, order and collection type,
 * parcelable for Bundles or Intents.
 */
package com.dalrera.android.tv.gen8.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Season(
        val id: String,
        val title: String,
        val description: String?,
        val images: List<Image>,
        val sequence: Int?,
        val collectionType: String?
) : Parcelable
