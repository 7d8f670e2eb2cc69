/*
 * Serializable action payload whose fields all have defaults, so missing keys decode as null or a
 * zero count.
 */
package com.dalrera.android.services.core.ws.model

import kotlinx.serialization.Serializable

@Serializable
data class ActionWsModel(
    val action : String? = null,
    val count : Int = 0,
    val message : String? = null,
    val downloadUrl : String? = null
)
