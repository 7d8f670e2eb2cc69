/*
 * Renders the consents items and buttons in a top-start Column. It uses a default
 * PrivacyConsentsScreenData, the placeholder text "link" for both links, and listeners that do
 * nothing, so any label, toggle, consent, link or action callback is ignored.
 */
package com.dalrera.android.services.privacy.ui.consents

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import com.dalrera.android.services.privacy.model.PrivacyPurpose
import com.dalrera.android.services.privacy.ui.widget.ConsentValue

internal object ConsentsColumnLambda {
    @Composable
    fun Content() {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Passing this ColumnScope lets the items be placed inside the Column above.
            showPrivacyItemsAndButtons(
                columnScope = this,
                screenData = PrivacyConsentsScreenData(),
                cguLink = "link",
                policyLink = "link",
                labelListener = ::ignoreText,
                toggleGlobalListener = ::ignoreToggle,
                consentClickListener = ::ignoreConsent,
                linkClickListener = ::ignoreLink,
                actionClick = ::ignoreAction,
            )
        }
    }

    /**
     * These no-op handlers are passed as function references that match each listener's
     * parameters.
     */
    private fun ignoreText(text: String) {}

    private fun ignoreToggle(value: Boolean) {}

    private fun ignoreConsent(purpose: PrivacyPurpose, value: ConsentValue) {}

    private fun ignoreLink(link: String) {}

    private fun ignoreAction() {}
}
