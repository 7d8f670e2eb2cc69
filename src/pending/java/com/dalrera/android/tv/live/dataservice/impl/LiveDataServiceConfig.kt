package com.dalrera.android.tv.live.dataservice.impl

import com.dalrera.android.tv.setup.dataservice.ServiceEndpoints

/**
 * failureDurationValidity is in milliseconds: 2 * 60 * 60 * 1000 = 7,200,000 ms.
 */
internal data class LiveDataServiceConfig(
        val tvSetupDataService: ServiceEndpoints,
        val app: String,
        val device: String,
        val wsUserAgent: String,
        val showFavoriteThematic: Boolean = false,
        val allowAdultContent: Boolean = false,
        val failureDurationValidity: Long = 2 * 60 * 60 * 1000, // 2 hours
        val deviceId: String,
        val deviceName: String,
        val reportXRIDHeader: Boolean = false
)
