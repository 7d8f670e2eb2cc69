/*
 * Holds one snapshot of the new-password reset screen: the password and confirmation text, the
 * password rules, a progress flag and an optional error, starting as Loading with empty fields and
 * no error.
 */
package com.dalrera.android.services.authent.ui.password.reset.newpassword

import androidx.compose.runtime.Immutable
import com.dalrera.android.services.authent.ui.password.view.PasswordRuleUiModel
import com.dalrera.android.services.authent.ui.utils.ScreenState
import com.dalrera.android.services.authent.ui.utils.UiText

@Immutable
internal data class NewPasswordScreenData(
    val state: ScreenState = ScreenState.Loading,
    val newPasswordValue: String = "",
    val confirmationValue: String = "",
    val rules: List<PasswordRuleUiModel> = emptyList(),
    val showProgressAboveConfirmButton: Boolean = false,
    val errorMessage: UiText? = null
)
