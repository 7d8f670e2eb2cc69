/*
 * Serializable application record; id, versionCode and versionName have no defaults, so all three
 * are required.
 */
package com.dalrera.android.services.core.ws.model

import kotlinx.serialization.Serializable

@Serializable
internal data class CustomerInfoV2ApplicationWsModel(
    val id: String,
    val versionCode: Long,
    val versionName: String
)
