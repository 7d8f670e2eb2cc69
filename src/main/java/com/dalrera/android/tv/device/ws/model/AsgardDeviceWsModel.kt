/*
 * Holds one device's identity, OS, screen resolution, description and logon as strings for
 * kotlinx.serialization.
 */
package com.dalrera.android.tv.device.ws.model

import kotlinx.serialization.Serializable

/**
 * Each property defaults to null, so decoding accepts input that leaves fields out.
 */
@Serializable
data class AsgardDeviceWsModel(
    val deviceId: String? = null,
    val deviceName: String? = null,
    val deviceType: String? = null,
    val osName: String? = null,
    val osVersion: String? = null,
    val resolution: String? = null,
    val description: String? = null,
    val logon: String? = null,
)
