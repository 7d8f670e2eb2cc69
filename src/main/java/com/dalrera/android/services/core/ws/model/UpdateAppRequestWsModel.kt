/*
 * Serializable payload pairing a timestamp string with device, OS, application, network and
 * identity models; every field is required.
 */
package com.dalrera.android.services.core.ws.model

import kotlinx.serialization.Serializable

@Serializable
internal data class UpdateAppRequestWsModel(
    val ts: String,
    val device: DeviceWsModel,
    val os: OsWsModel,
    val application: ApplicationWsModel,
    val network: NetworkWsModel,
    val identities: IdentitiesWsModel
)
