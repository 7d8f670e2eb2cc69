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
) : FlowCollector<LoginEvent2> {

    /**
     * Every event ends in exactly one action: either the login callback runs or a single
     * navigation happens.
     */
    override suspend fun emit(value: LoginEvent2) {
        when (value) {
            is LoginEvent2.OnLoginSuccess -> {
                onLogin(value.loginText, value.tokenText)
            }

            is LoginEvent2.GoLoginField -> {
                navController.navigate(LoginRoute.LoginField(value.loginValue, value.errorMessageValue))
            }

            is LoginEvent2.GoPasswordField -> {
                // The password route is always opened with LoginValidity.VALID here, whatever
                // event led to it.
                navController.navigate(
                    LoginRoute.PasswordField(
                        value.loginText,
                        LoginValidity.VALID,
                        value.errorMessageText
                    )
                )
            }
        }
    }
}
