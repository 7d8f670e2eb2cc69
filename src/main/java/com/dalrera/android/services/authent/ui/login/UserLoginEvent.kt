/*
 * Closed set of login outcomes: success with a token, or a failure sent back to the login or
 * password field.
 */
package com.dalrera.android.services.authent.ui.login

import androidx.compose.runtime.Immutable

@Immutable
sealed interface UserLoginEvent {

    data class OnSuccess(val login: String, val token: String) : UserLoginEvent
    data class GoLoginField(val login: String, val errorMessage: String) : UserLoginEvent
    data class GoPasswordField(val login: String, val errorMessage: String) : UserLoginEvent
}
