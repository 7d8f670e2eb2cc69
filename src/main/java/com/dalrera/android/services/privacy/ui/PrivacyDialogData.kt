/*
 * Bundles the values a privacy dialog is built from into one immutable data class; with no
 * arguments, showDenyAllButton is false, showManageConsentsButton is true, and pseudo and parcours
 * are null.
 */
package com.dalrera.android.services.privacy.ui

import androidx.compose.runtime.Immutable
import app.resources7.ResourceIds
import com.dalrera.android.services.privacy.model.PrivacyDataResponse
import com.dalrera.android.services.privacy.model.PrivacyParcours

@Immutable
data class PrivacyDialogData(
    val showDenyAllButton: Boolean = false,
    val acceptButtonText: UiText = UiText.StringResource(ResourceIds.string.accept_button_text),
    val showManageConsentsButton: Boolean = true,
    val pseudo: String? = null,
    val privacyDataResponse: PrivacyDataResponse = PrivacyDataResponse(),
    val parcours: PrivacyParcours? = null
)
