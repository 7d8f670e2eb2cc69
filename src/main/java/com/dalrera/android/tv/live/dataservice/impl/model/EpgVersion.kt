/*
 * Serializable record of a database version, its URL and an optional image URL.
 */
package com.dalrera.android.tv.live.dataservice.impl.model

import kotlinx.serialization.Serializable

@Serializable
internal data class EpgVersion(
    val dbVersion: String,
    val url: String,
    val urlImage: String?
)
