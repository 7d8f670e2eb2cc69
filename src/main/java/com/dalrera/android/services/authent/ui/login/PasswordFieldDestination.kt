/*
 * Renders the password step of login from LoginRoute.PasswordField and wires what the screen
 * reports to navigation or to callbacks. It shows a message through the dialog listener once,
 * picks an error to display, and hands route data, texts and header and footer slots to
 * PasswordFieldScreen. The useFirstMessage flag sets both isOtpLogin and which of two message
 * resources is shown. A bad login navigates to LoginField, and a generated code navigates to the
 * OTP destination, which sends errors back here under the "error_message" saved-state key.
 * Successful submit and forgot-password go to the constructor callbacks.
 */
package com.dalrera.android.services.authent.ui.login

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.toRoute
import app.resources8.DialogListener
import com.dalrera.android.services.authent.ui.login.model.LoginValidity
import com.dalrera.android.services.common.api.repository.ReportSink

internal class PasswordFieldDestination(
    private val dialogListener: DialogListener,
    private val message: Int,
    private val navController: NavHostController,
    private val useFirstMessage: Boolean,
    private val firstMessageRes: Int,
    private val secondMessageRes: Int,
    private val primaryText: String,
    private val secondaryText: String?,
    private val headerContent: @Composable ColumnScope.() -> Unit,
    private val footerContent: @Composable ColumnScope.() -> Unit,
    private val loginRepository: LoginRepository,
    private val onLoginSubmit: (String, String) -> Unit,
    private val onLoginChanged: (String) -> Unit,
    private val modifier: Modifier,
    private val reportSinkProvider: () -> ReportSink,
    private val contentPadding: PaddingValues
) {

    @Composable
    fun invoke(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        PasswordFieldContent(
            animatedContentScope = animatedContentScope,
            backStackEntry = backStackEntry
        )
    }

    @Composable
    private fun PasswordFieldContent(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        val route = backStackEntry.toRoute<LoginRoute.PasswordField>()
        // A message left in saved state by a popped screen takes priority over the route's own
        // errorMessage. For example, an OTP failure returned after popping replaces the error
        // encoded when this route was built; with neither present the value is null.
        val errorMessage = backStackEntry.savedStateHandle.get<String>("error_message")
            ?: route.errorMessage

        // Keyed on Unit, the effect runs when this content enters composition and not on later
        // recompositions, so the message appears once per display.
        LaunchedEffect(Unit) {
            dialogListener.showMessage(message)
        }

        // Consume the error handed back by a popped screen so it is not shown again
        LaunchedEffect(errorMessage) {
            // Nothing is consumed for a null message. For a non-null one, the key is removed from
            // whichever entry is current at that moment, while the value already read stays in
            // errorMessage for this composition.
            if (errorMessage != null) {
                navController.currentBackStackEntry?.savedStateHandle?.remove<String>("error_message")
            }
        }

        PasswordFieldScreen(
            login = route.login,
            loginValidity = route.loginValidity,
            isOtpLogin = useFirstMessage,
            errorMessage = errorMessage,
            title = primaryText,
            subtitle = secondaryText,
            header = headerContent,
            footer = footerContent,
            messageRes = if (useFirstMessage) firstMessageRes else secondMessageRes,
            userLoginListener = loginRepository,
            onSuccess = onLoginSubmit,
            onBadLogin = { login, error ->
                navigateToLoginField(navController, login, error)
            },
            onOTPGenerated = { otpRoute ->
                navigateToOtpForLogin(navController, otpRoute)
            },
            onForgetPasswordClicked = onLoginChanged,
            modifier = modifier,
            eventProvider = reportSinkProvider,
            values = contentPadding
        )
    }

    private companion object {
        private fun navigateToLoginField(
            navController: NavHostController,
            login: String,
            errorMessage: String
        ) {
            // navigate with no pop options pushes LoginField above this entry, carrying the login
            // that was entered and the error text.
            navController.navigate(LoginRoute.LoginField(login, errorMessage))
        }

        private fun navigateToOtpForLogin(
            navController: NavHostController,
            otpForLoginRoute: OtpForLoginRoute
        ) {
            // This entry stays beneath the OTP screen, so it is the previousBackStackEntry that
            // OtpForLoginDestination writes its error into before popping back here.
            navController.navigate(otpForLoginRoute)
        }
    }
}
