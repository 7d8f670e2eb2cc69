/*
 * Holds the immutable snapshot that the change-password screen renders: whether it is loading,
 * showing content or a full-screen error, the password rules with their check states, the
 * confirm-button progress flag and an inline error.
 */
package com.dalrera.android.services.authent.ui.password.change

import androidx.compose.runtime.Immutable
import com.dalrera.android.services.authent.ui.password.view.PasswordRuleUiModel
import com.dalrera.android.services.authent.ui.utils.ScreenState
import com.dalrera.android.services.authent.ui.utils.UiText
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

@Immutable
data class ChangePasswordScreenData(
    val state: ScreenState = ScreenState.Loading,
    val rules: ImmutableList<PasswordRuleUiModel> = persistentListOf(),
    val showProgressAboveConfirmButton: Boolean = false,
    val errorMessage: UiText? = null,
)
