/*
 * On disposal, clears the view model's error first and then calls cancelLogin on it.
 */
package com.dalrera.android.services.authent.ui.login

import androidx.compose.runtime.DisposableEffectResult

private class LoginDisposableEffect(
    private val viewModel: LoginSuggestionsViewModel,
) : DisposableEffectResult {
    override fun dispose() {
        viewModel.clearError()
        viewModel.cancelLogin()
    }
}
