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
import com.dalrera.android.services.authent.model.VerificationStatus
import com.dalrera.android.services.authent.ui.login.model.LoginValidity
import com.dalrera.android.services.common.api.repository.ReportSink
import app.resources8.DialogListener

/**
 * Destination that configures and displays the login field screen.
 *
 * This class handles the display of the screen where users can enter their login information
 * and navigates to the password field once a login is given.
 *
 * @property dialogListener Notified with [messageId] when the destination is shown
 * @property messageId The message ID passed to [dialogListener]
 * @property headingText Heading text for the screen
 * @property descriptionText Description text for the screen
 * @property topContent Composable content to display at the top
 * @property bottomContent Composable content to display at the bottom
 * @property maxItems Passed to the login field screen
 * @property navController Navigation controller for routing
 * @property onLoginValue Callback passed to the login field screen
 * @property onBackClick Callback executed when the back button is pressed
 * @property onHelpClick Callback executed when the help button is pressed
 * @property modifier Modifier for styling and layout customization
 * @property reportSinkProvider Provider for the report sink
 * @property contentPadding Padding to apply around the content
 */
internal class LoginFieldDestination(
    private val dialogListener: DialogListener,
    private val messageId: Int,
    private val headingText: String,
    private val descriptionText: String?,
    private val topContent: @Composable (ColumnScope.() -> Unit),
    private val bottomContent: @Composable (ColumnScope.() -> Unit),
    private val maxItems: Int,
    private val navController: NavHostController,
    private val onLoginValue: (login: String, verificationStatus: VerificationStatus) -> Unit,
    private val onBackClick: () -> Unit,
    private val onHelpClick: (() -> Unit)?,
    private val modifier: Modifier,
    private val reportSinkProvider: () -> ReportSink,
    private val contentPadding: PaddingValues,
) {

    @Composable
    fun fieldContent(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // The login and errorMessage arguments are decoded from the typed route. From the
        // suggestion screen, for example, login arrives as an empty string.
        val loginField = backStackEntry.toRoute<LoginRoute.LoginField>()

        // Keyed on Unit, this runs once per entry into composition, not on every recomposition.
        LaunchedEffect(Unit) {
            dialogListener.showMessage(messageId)
        }

        // The screen's descriptionText takes this destination's headingText, and its
        // explanationText takes descriptionText.
        LoginFieldScreen(
            key = loginField.login,
            name = loginField.errorMessage,
            title = headingText,
            subtitle = descriptionText,
            header = topContent,
            footer = bottomContent,
            messageRes = maxItems,
            goToPasswordField = { l, v -> navigateToPasswordField(navController, l, v) },
            goToFirstConnexionScreen = onLoginValue,
            onLoginHelpClicked = onBackClick,
            onLinkClicked = onHelpClick,
            modifier = modifier,
            repositoryProvider = reportSinkProvider,
            contentPadding = contentPadding,
        )
    }

    companion object {

        /**
         * No errorMessage is passed, so the password field opens with the route's default value
         * for it. The validity comes from the login field screen rather than being forced to
         * VALID.
         */
        private fun navigateToPasswordField(
            navController: NavHostController,
            login: String,
            loginValidity: LoginValidity,
        ) {
            navController.navigate(LoginRoute.PasswordField(login = login, loginValidity = loginValidity))
        }

    }
}
