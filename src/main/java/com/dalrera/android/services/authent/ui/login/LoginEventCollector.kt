/*
 * Turns each collected UserLoginEvent into one action: a success calls onLogin with the login and
 * token, and the other two events navigate to the login-field or password-field route.
 */
package com.dalrera.android.services.authent.ui.login

import androidx.navigation.NavHostController
import com.dalrera.android.services.authent.ui.login.model.LoginValidity
import kotlinx.coroutines.flow.FlowCollector

/**
 * Internal collector of login events: either triggers the login callback or navigates to the matching route.
 *
 */
internal class LoginEventCollector(
    private val onLogin: (login: String, token: String) -> Unit,
    private val navController: NavHostController,
) : FlowCollector<UserLoginEvent> {

    override suspend fun emit(value: UserLoginEvent) {
        when (value) {
            is UserLoginEvent.OnSuccess -> {
                onLogin(value.login, value.token)
            }

            is UserLoginEvent.GoLoginField -> {
                // The event's login and error message are passed into the route, so the login
                // field screen reopens with both.
                navController.navigate(LoginRoute.LoginField(value.login, value.errorMessage))
            }

            is UserLoginEvent.GoPasswordField -> {
                // Here the password route always gets LoginValidity.VALID. LoginFieldDestination
                // instead passes the validity reported by its screen.
                navController.navigate(
                    LoginRoute.PasswordField(
                        value.login,
                        LoginValidity.VALID,
                        value.errorMessage
                    )
                )
            }
        }
    }
}
