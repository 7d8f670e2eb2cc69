/*
 * Holds the password field's text, error text and progress flag, defaulting to an empty, idle
 * field.
 */
package com.dalrera.android.services.authent.ui.login

import androidx.compose.runtime.Immutable
import com.dalrera.android.services.authent.ui.utils.UiText

@Immutable
data class PasswordFieldUiState (
    val password: String = "",
    val errorMessage: UiText? = null,
    val showProgress: Boolean = false

)
