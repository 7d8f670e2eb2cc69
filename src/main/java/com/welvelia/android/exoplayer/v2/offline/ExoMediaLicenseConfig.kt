/*
 * Mutable data class holding a user agent, Widevine license URL and device fields; prefetch
 * defaults to false.
 */
package com.welvelia.android.exoplayer.v2.offline

data class ExoMediaLicenseConfig(
    var userAgent: String,
    var widevineLicenseUrl: String,
    var customDataDeviceId: String,
    var customDataDeviceName: String,
    var prefetchLicenseBeforeExpiration: Boolean = false
)
