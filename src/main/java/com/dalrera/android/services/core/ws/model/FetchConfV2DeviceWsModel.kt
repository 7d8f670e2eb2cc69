/*
 * Holds a device's optional id, name and manufacturer for JSON through kotlinx.serialization.
 */
package com.dalrera.android.services.core.ws.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each field defaults to null, so keys that are absent still decode without error.
 */
@Serializable
data class FetchConfV2DeviceWsModel(
    @SerialName("id")
    val id: String? = null,
    @SerialName("name")
    var name: String? = null,
    @SerialName("manufacturer")
    var manufacturer: String? = null
)
