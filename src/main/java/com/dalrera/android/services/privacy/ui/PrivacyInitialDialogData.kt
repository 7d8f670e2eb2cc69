/*
 * Bundles a privacy session with its opt-out and opt-in responses, either of which may be null, as
 * one value Compose may treat as immutable.
 */
package com.dalrera.android.services.privacy.ui

import androidx.compose.runtime.Immutable
import com.dalrera.android.services.privacy.model.PrivacyDataResponse
import com.dalrera.android.services.privacy.model.PrivacySession

@Immutable
data class PrivacyInitialDialogData(
    val session: PrivacySession,
    val privacyDataResponseOptOut: PrivacyDataResponse?,
    val privacyDataResponseOptIn: PrivacyDataResponse?
)
