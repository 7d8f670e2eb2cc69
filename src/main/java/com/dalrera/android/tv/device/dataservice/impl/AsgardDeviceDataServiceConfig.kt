/*
 * Bundles the endpoints, user agent and reportXRIDHeader flag, off by default, that
 * AsgardDeviceWsProvider is built from.
 */
package com.dalrera.android.tv.device.dataservice.impl

import com.dalrera.android.tv.setup.dataservice.ServiceEndpoints

data class AsgardDeviceDataServiceConfig(
    val tvSetupDataService: ServiceEndpoints,
    val wsUserAgent: String,
    val reportXRIDHeader: Boolean = false
)
