/*
 * Serializable login destinations: a suggestions state with no data, and login and password
 * entries that each carry the typed login and an optional error message, which defaults to null.
 */
package com.dalrera.android.services.authent.ui.login

import com.dalrera.android.services.authent.ui.login.model.LoginValidity
import kotlinx.serialization.Serializable

@Serializable
sealed interface LoginRoute {
    @Serializable
    data object Suggestions : LoginRoute

    @Serializable
    data class LoginField(
        val login: String,
        val errorMessage: String? = null,
    ) : LoginRoute

    /**
     * Only this destination also carries a LoginValidity with the login.
     */
    @Serializable
    data class PasswordField(
        val login: String,
        val loginValidity: LoginValidity,
        val errorMessage: String? = null,
    ) : LoginRoute
}
