/*
 * Bundles a Kafka broker data service's settings: setup endpoints, app names, user agent, report
 * switches and device identity.
 */
package com.dalrera.android.tv.broker.dataservice.impl

import com.dalrera.android.tv.setup.dataservice.ServiceEndpoints

/**
 * Each report switch defaults to false; the device fields and isTargetingAndroidTV have no
 * defaults, so every construction must pass them.
 */
data class KafkaBrokerDataServiceConfig(
    val tvSetupDataService: ServiceEndpoints,
    val appName: String,
    val suiAppName: String,
    val userAgent: String,
    val liveAudienceEnabled: Boolean = false,
    val vodAudienceEnabled: Boolean = false,
    val qoeReportEnabled: Boolean = false,
    val errorReportEnabled: Boolean = false,
    val suiWorkaroundForAudienceEnabled: Boolean = false,
    val deviceId: String,
    val deviceModel: String,
    val deviceOs: String,
    val isTargetingAndroidTV: Boolean
)
