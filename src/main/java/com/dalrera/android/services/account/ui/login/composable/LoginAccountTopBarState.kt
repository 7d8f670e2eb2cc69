/*
 * Holds observable top-bar state that a dialog listener updates: showMessage sets the title
 * resource and onAction sets the navigation button.
 */
package com.dalrera.android.services.account.ui.login.composable

import androidx.compose.runtime.Stable
import androidx.compose.runtime.mutableStateOf
import app.resources8.DialogAction
import app.resources8.DialogListener

@Stable
class LoginAccountTopBarState() : DialogListener {

    val title = mutableStateOf<Int?>(null)
    /**
     * Starts as BACK, so a back button shows until onAction changes it.
     */
    val navigationAction = mutableStateOf(DialogAction.BACK)

    override fun showMessage(message: Int) {
        title.value = message
    }

    override fun onAction(action: DialogAction) {
        navigationAction.value = action
    }
}
