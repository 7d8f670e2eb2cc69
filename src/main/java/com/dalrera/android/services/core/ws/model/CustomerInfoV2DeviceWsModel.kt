/*
 * Holds one device's description for serialization; the id is required, while name and
 * manufacturer default to null and can be reassigned later.
 */
package com.dalrera.android.services.core.ws.model

import kotlinx.serialization.SerialName as PropName
import kotlinx.serialization.Serializable

@Serializable
internal data class CustomerInfoV2DeviceWsModel(

    @PropName("id")
    val id: String,

    @PropName("name")
    var name: String? = null,

    @PropName("manufacturer")
    var manufacturer: String? = null,
)
