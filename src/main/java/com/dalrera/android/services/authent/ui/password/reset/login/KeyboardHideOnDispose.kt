/*
 * A DisposableEffect result that hides the given software keyboard, if there is one, when the
 * effect is disposed.
 */
package com.dalrera.android.services.authent.ui.password.reset.login

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.ui.platform.SoftwareKeyboardController

internal class KeyboardHideOnDispose(private val controller: SoftwareKeyboardController?) :
    DisposableEffectResult {
    override fun dispose() {
        controller?.hide()
    }
}
