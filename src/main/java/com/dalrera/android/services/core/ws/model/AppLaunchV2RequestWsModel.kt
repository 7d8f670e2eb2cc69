/*
 * Module-internal serializable request body that groups application, device, network and OS
 * details.
 */
package com.dalrera.android.services.core.ws.model

import kotlinx.serialization.Serializable

/**
 * Only the two referrer fields may be omitted when building it, because they default to null.
 */
@Serializable
internal data class AppLaunchV2RequestWsModel(
    val application: AppLaunchV2ApplicationWsModel,
    val device: AppLaunchV2DeviceWsModel,
    val network: NetworkWsModel,
    val os: OsWsModel,
    val referrer: ReferrerWsModel? = null,
    val installReferrer: InstallReferrerWsModel? = null,
)
