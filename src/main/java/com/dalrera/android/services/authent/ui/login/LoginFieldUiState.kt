/*
 * State of the login field: the typed text, an optional error message and a progress flag.
 */
package com.dalrera.android.services.authent.ui.login

import androidx.compose.runtime.Immutable
import com.dalrera.android.services.authent.ui.utils.UiText

@Immutable
data class LoginFieldUiState(
    val login: String = "",
    val errorMessage: UiText? = null,
    val showProgress: Boolean = false
)
