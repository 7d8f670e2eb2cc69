package com.dalrera.android.services.authent.ui.login

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.dalrera.android.services.common.api.repository.ReportSink
import app.resources8.DialogListener
import labels.Labeled as LoginSuggestion

/**
 * Destination that configures and displays the login suggestion screen.
 *
 * From this screen the user can go to the login field, to the password field
 * or to the OTP route of a selected login suggestion.
 *
 * @property dialogListener Notified with [messageId] when the destination is shown
 * @property messageId The message ID passed to [dialogListener]
 * @property navController Navigation controller for routing
 * @property headingText Heading text for the screen
 * @property descriptionText Description text for the screen
 * @property topContent Composable content to display at the top
 * @property bottomContent Composable content to display at the bottom
 * @property maxItems Passed to the suggestion screen
 * @property loginListener Listener for login-specific events
 * @property onLogin Callback passed to the suggestion screen
 * @property viewModel The viewmodel receiving the selected login suggestion
 * @property reportSinkProvider Provider for the report sink
 * @property modifier Modifier for styling and layout customization
 * @property contentPadding Padding to apply around the content
 */
internal class LoginScreenDestination(
    private val dialogListener: DialogListener,
    private val messageId: Int,
    private val navController: NavHostController,
    private val headingText: String,
    private val descriptionText: String?,
    private val topContent: @Composable (ColumnScope.() -> Unit),
    private val bottomContent: @Composable (ColumnScope.() -> Unit),
    private val maxItems: Int,
    private val loginListener: LoginRepository,
    private val onLogin: (login: String, token: String) -> Unit,
    private val viewModel: UserLoginViewModel,
    private val reportSinkProvider: () -> ReportSink,
    private val modifier: Modifier,
    private val contentPadding: PaddingValues,
) {

    @Composable
    fun loginContent(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // This reads this entry's saved state. It is null unless a caller left an error under this
        // key.
        val errorMessage = backStackEntry.savedStateHandle.get<String>("error_message")

        // Keyed on Unit, this runs once each time the destination enters composition, not on every
        // recomposition.
        LaunchedEffect(Unit) {
            dialogListener.showMessage(messageId)
        }

        // The error message is consumed once read
        LaunchedEffect(errorMessage) {
            // The error is cleared only after it has been read into errorMessage. A later read of
            // the saved state then returns null, so the same error is not shown again when the
            // screen returns.
            if (errorMessage != null) {
                navController.currentBackStackEntry?.savedStateHandle?.remove<String>(
                    "error_message"
                )
            }
        }

        // Suggestions list
        LoginSuggestionScreen(
            brandName = headingText,
            userIdentifier = descriptionText,
            errorMessage = errorMessage,
            header = topContent,
            footer = bottomContent,
            titleRes = maxItems,
            userLoginListener = loginListener,
            onSuccess = onLogin,
            onNavigateToLoginFieldScreen = {
                navController.navigate(LoginRoute.LoginField("")) {
                    // When the flag is true, Suggestions and everything above it are popped. Back
                    // from the login field then skips the suggestion list. When it is false, the
                    // list stays on the back stack.
                    if (it) {
                        popUpTo<LoginRoute.Suggestions> { inclusive = true }
                    }
                }
            },
            onBadPassword = { l, v, e ->
                navController.navigate(LoginRoute.PasswordField(l, v, e))
            },
            onOTPGenerated = { v, r -> selectLoginSuggestion(viewModel, navController, v, r) },
            getEventRepository = reportSinkProvider,
            modifier = modifier,
            contentPadding = contentPadding,
        )
    }

    companion object {

        /**
         * The suggestion is stored in viewModel before navigating. The OTP destination can then
         * already find it when it is composed.
         */
        private fun selectLoginSuggestion(
            viewModel: UserLoginViewModel,
            navController: NavHostController,
            loginSuggestion: LoginSuggestion,
            otpForLoginRoute: OtpForLoginRoute,
        ) {
            viewModel.selectLoginSuggestion(loginSuggestion)
            navController.navigate(otpForLoginRoute)
        }
    }
}
