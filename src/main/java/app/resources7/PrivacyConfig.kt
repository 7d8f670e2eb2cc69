/*
 * Privacy options with defaults for every field except privacySource. Unless set otherwise, opt-in
 * requests are on, while opt-out requests, cancelling consent requests and the debug dialog
 * override are off.
 */
package app.resources7

import com.dalrera.android.services.privacy.model.PrivacyParcours

data class PrivacyConfig(
    val privacySource: String,
    val gelDurationForRequestConsentsInMinute: Long = defaultDelayMinutes,
    val privacyPolicyUrl: String? = null,
    val vendorListUrl: String? = null,
    val requestOptInConsents: Boolean = true,
    val requestOptOutConsents: Boolean = false,
    val allowCancelConsentRequest: Boolean = false,
    val forceOptinAllAndOptOutDialogInDebug: Boolean = false,
    val defaultPrivacyParcours: PrivacyParcours = PrivacyParcours.SETTINGS
) {
    companion object {
        // Keys
        const val delayRequestKey = "privacy_delay_request_min"
        const val consentCheckKey = "enableConsentCheck"
        const val cacheValidityKey = "privacy_cache_validity_seconds"

        /**
         * 1440 minutes is 24 hours; this is the default for gelDurationForRequestConsentsInMinute.
         */
        const val defaultDelayMinutes = 1440L
    }
}
