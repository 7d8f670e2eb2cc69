/*
 * Bundles application, device, OS and linked-identity details into one kotlinx.serialization
 * request body, each nested model becoming a JSON object under its property name.
 */
package com.dalrera.android.services.core.ws.model

import kotlinx.serialization.Serializable

/**
 * No property has a default, so decoding fails whenever any of the four keys is missing.
 */
@Serializable
internal data class PushInfoV2RequestWsModel(

    /**
     * Application info
     */
    val application: PushInfoV2ApplicationWsModel,

    /**
     * Device info
     */
    val device: PushInfoV2DeviceWsModel,

    /**
     * OS info
     */
    val os: PushInfoV2OsWsModel,

    /**
     * Identities linked
     */
    val applicationIdentities: List<PushInfoV2IdentityWsModel>,
)
