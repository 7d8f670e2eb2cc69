/*
 * Holds the app-init request payload for kotlinx.serialization, with each property written under
 * its SerialName key, grouping the timestamp with device, OS, application, network and optional
 * referrer models.
 */
package com.dalrera.android.services.core.ws.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Both referrer fields default to null, so callers may leave them out when building a request.
 */
@Serializable
internal data class InitAppRequestWsModel(
    @SerialName("ts")
    val ts: String,
    @SerialName("device")
    val device: DeviceWsModel,
    @SerialName("os")
    val os: OsWsModel,
    @SerialName("application")
    val application: ApplicationWsModel,
    @SerialName("network")
    val network: NetworkWsModel,
    @SerialName("referrer")
    val referrer: ReferrerWsModel? = null,
    @SerialName("installReferrer")
    val installReferrer: InstallReferrerWsModel? = null
)
