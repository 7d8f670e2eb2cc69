/*
 * Declares a source of the advertising identifier, returned as an id paired with the
 * limit-ad-tracking flag, which the nested data class also exposes under an is-prefixed getter.
 */
package com.dalrera.android.services.platform.interfaces

interface AdvertisingInfoProvider {

    fun fetchAdvertisingInfo(): XmsAdvertisingInfo

    data class XmsAdvertisingInfo(
        val id: String,
        val limitAdTrackingEnabled: Boolean
    ) {
        // Same value as limitAdTrackingEnabled, exposed as isLimitAdTrackingEnabled()
        val isLimitAdTrackingEnabled: Boolean
            get() = limitAdTrackingEnabled
    }
}
