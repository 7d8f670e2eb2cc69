/*
 * Lists the navigation steps of the password reset flow. Only the return to the login step carries
 * data: an optional code and an error text.
 */
package com.dalrera.android.services.authent.ui.password.reset

import com.dalrera.android.services.authent.ui.utils.UiText

sealed interface PasswordResetNavigation {
    data object NavigateToOtp : PasswordResetNavigation
    data object NavigateToInputPassword : PasswordResetNavigation
    data object NavigateToSuccess : PasswordResetNavigation
    data class NavigateBackToGetLogin(val code: String?, val errorMessage: UiText) : PasswordResetNavigation
}
