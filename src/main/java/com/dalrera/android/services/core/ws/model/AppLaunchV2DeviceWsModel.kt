/*
 * Serializable device record; every field defaults to null, and name and manufacturer remain
 * mutable.
 */
package com.dalrera.android.services.core.ws.model

import kotlinx.serialization.Serializable

@Serializable
data class AppLaunchV2DeviceWsModel(
    val id: String? = null,
    var name: String? = null,
    var manufacturer: String? = null,
)
