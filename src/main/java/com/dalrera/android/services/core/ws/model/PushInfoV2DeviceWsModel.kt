/*
 * Serializable device description for push info, with a nullable id and required name.
 */
package com.dalrera.android.services.core.ws.model

import kotlinx.serialization.Serializable

@Serializable
internal data class PushInfoV2DeviceWsModel(
    /**
     * Device id
     */
    val id: String?,

    /**
     * Device name
     */
    val name: String,
)
