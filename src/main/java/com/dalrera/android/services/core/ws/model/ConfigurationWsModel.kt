/*
 * Serializable pairing of a name with an optional list of content models.
 */
package com.dalrera.android.services.core.ws.model

import kotlinx.serialization.Serializable

@Serializable
internal data class ConfigurationWsModel(
    val name: String = "",
    val content: List<ContentWsModel>? = null
)
