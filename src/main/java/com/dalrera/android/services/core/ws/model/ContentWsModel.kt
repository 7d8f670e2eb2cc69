/*
 * Serializable key-value pair; either field may be absent and then stays null.
 */
package com.dalrera.android.services.core.ws.model

import kotlinx.serialization.Serializable

@Serializable
internal data class ContentWsModel(
    val key: String? = null,
    val value: String? = null
)
