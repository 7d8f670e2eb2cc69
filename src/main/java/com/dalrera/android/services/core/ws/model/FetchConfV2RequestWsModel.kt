/*
 * Serializable request body that bundles application, device, network and OS details; none has a
 * default, so all four are required.
 */
package com.dalrera.android.services.core.ws.model

import kotlinx.serialization.Serializable

@Serializable
internal data class FetchConfV2RequestWsModel(
    val application: FetchConfV2ApplicationWsModel,
    val device: FetchConfV2DeviceWsModel,
    val network: NetworkWsModel,
    val os: OsWsModel
)
