/*
 * Connects the view model and state holder to the stateless dialog renderer. It passes the current
 * state value and maps close to the view model's accept-or-deny-all step.
 */
package com.dalrera.android.services.privacy.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.dalrera.android.services.privacy.model.PrivacyPurpose

@Composable
internal fun PrivacyDialogContent(
    title: String,
    appIconRes: Int?,
    cguLink: String,
    privacyLink: String,
    uiState: State<PrivacyDialogUiState>,
    viewModel: PrivacyDialogViewModel,
    onDone: (Boolean) -> Unit,
    onPurposesSaved: (List<PrivacyPurpose>, Boolean) -> Unit,
    labelListener: LabelListener
) {
    showPrivacyDialogContent(
        title,
        appIconRes,
        cguLink,
        privacyLink,
        uiState.value,
        onCloseClick = viewModel::applyNextStepOnAcceptOrDenyAll,
        onDone,
        onPurposesSaved,
        onLinkClicked = { link, text ->
            viewModel.logUserActionStat(text)
            labelListener.onLinkClick(link)
        },
        onButtonClicked = viewModel::logUserActionStat
    )
}
