/*
 * Decodes restriction flags with kotlinx.serialization; absent flags default to false, and an
 * absent minResolution defaults to null.
 */
package com.dalrera.android.tv.live.ws.channels.model

import kotlinx.serialization.Serializable

@Serializable
internal data class RestrictionsWsModel(
    val chromecast: Boolean = false,
    val airplay: Boolean = false,
    val hdmi: Boolean = false,
    val lan: Boolean = false,
    val minResolution: Int? = null,
)
