/*
 * The three states a screen can be in; only the full-screen error carries a message.
 */
package com.dalrera.android.services.authent.ui.utils

import androidx.compose.runtime.Immutable

@Immutable
sealed interface ScreenState {

    data object Loading : ScreenState
    data object Content : ScreenState
    data class ErrorFullScreen(val message: UiText) : ScreenState

}
