/*
 * Holds the settings a live data service is built with: setup endpoints, app and device identity,
 * the web-service user agent, feature flags and how long a failure stays valid. The read-only
 * properties under the constructor return the same values under other names, so callers can use
 * either form.
 */
package com.dalrera.android.tv.live.dataservice.impl

import com.dalrera.android.tv.setup.dataservice.ServiceEndpoints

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
) {
    val setupDataServiceInstance: ServiceEndpoints get() = tvSetupDataService
    val appName: String get() = app
    val deviceType: String get() = device
    val wsUserAgentValue: String get() = wsUserAgent
    val isShowFavoriteThematicEnabled: Boolean get() = showFavoriteThematic
    val isAllowAdultContentEnabled: Boolean get() = allowAdultContent
    val failureDurationMillis: Long get() = failureDurationValidity
    val deviceIdentifier: String get() = deviceId
    val deviceLabel: String get() = deviceName
    val isReportXRIDHeaderEnabled: Boolean get() = reportXRIDHeader
}
