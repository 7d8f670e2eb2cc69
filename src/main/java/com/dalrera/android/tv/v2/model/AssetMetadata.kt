package com.dalrera.android.tv.v2.model

/**
 * Content described by a [MediaStream]: identity and title of what is played.
 */
interface AssetMetadata {
    val id: String
    val title: String?

    fun isSameAs(another: AssetMetadata): Boolean
}
