/*
 * Collects action events until cancelled; a close event sets the listener loading, if there is
 * one, then reports done with false.
 */
package com.dalrera.android.services.privacy.ui

internal suspend fun PrivacyDialogEffect(
    viewModel: PrivacyDialogViewModel,
    listener: PrivacyFlowListener?,
    onDone: (Boolean) -> Unit
) {
    viewModel.actionEvents.collect { event ->
        when (event) {
            is PrivacyDialogViewModel.DialogEvent.ActionCloseDialogEvent -> {
                listener?.setLoading(true)
                onDone(false)
            }
        }
    }
}
