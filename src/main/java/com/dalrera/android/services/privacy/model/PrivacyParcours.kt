package com.dalrera.android.services.privacy.model

/**
 * The path through which consents are asked. Its name travels in web service calls, report
 * headers and events.
 */
enum class PrivacyParcours {
    /** Every opt-in consent, asked at once. */
    REQUEST_OPTIN_ALL,

    /** The opt-in consents, one by one. */
    REQUEST_OPTIN_DETAILS,

    REQUEST_OPTOUT,

    /** Opened from the app's settings. */
    SETTINGS
}
