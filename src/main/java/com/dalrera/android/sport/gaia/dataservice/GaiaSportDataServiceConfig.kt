/*
 * Immutable settings: app, device, two Gaia endpoints and user agent.
 */
package com.dalrera.android.sport.gaia.dataservice

data class GaiaSportDataServiceConfig(
    val app: String,
    val device: String,
    val endpointGaia: String,
    val endpointGaiaCdn: String,
    val wsUserAgent: String
)
