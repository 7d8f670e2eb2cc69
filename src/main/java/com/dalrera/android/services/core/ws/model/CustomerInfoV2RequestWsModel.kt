/*
 * Groups the application, device, network and OS descriptions and a list of application identities
 * into one serializable request.
 */
package com.dalrera.android.services.core.ws.model

import kotlinx.serialization.SerialName as PropName
import kotlinx.serialization.Serializable

/**
 * No property has a default, so decoding needs all five keys, though the identities list may be
 * empty.
 */
@Serializable
internal data class CustomerInfoV2RequestWsModel(

    @PropName("application")
    val application: CustomerInfoV2ApplicationWsModel,

    @PropName("device")
    val device: CustomerInfoV2DeviceWsModel,

    @PropName("network")
    val network: NetworkWsModel,

    @PropName("os")
    val os: OsWsModel,

    @PropName("applicationIdentities")
    val applicationIdentities: List<CustomerInfoV2ApplicationIdentityWsModel>
)
