/*
 * Shows the one-time-code step of login and turns its two outcomes into either a finished login or
 * a return to the previous screen. invoke reads the OtpForLoginRoute from the back stack entry and
 * renders LoginOtpScreens, passing in the title, dialog listener, report sink provider and padding
 * given to the constructor. When the user continues with a token, the view model's
 * connectAfterOtpSuccess receives that token, the login and password carried in the route, and
 * loginRepository as the listener. On error, the resolved message is stored in the previous
 * entry's saved state under "error_message" and the stack is popped, so the password screen can
 * show it.
 */
package com.dalrera.android.services.authent.ui.login

import android.content.Context
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.toRoute
import app.resources8.DialogListener
import com.dalrera.android.services.authent.model.TokenResult
import com.dalrera.android.services.authent.ui.otp.view.code.OtpCodeState
import com.dalrera.android.services.authent.ui.utils.UiText
import com.dalrera.android.services.common.api.repository.ReportSink

internal class OtpForLoginDestination(
    private val title: String,
    private val dialogListener: DialogListener,
    private val viewModel: UserLoginViewModel,
    private val loginRepository: LoginRepository,
    private val context: Context,
    private val navController: NavHostController,
    private val reportSinkProvider: () -> ReportSink,
    private val contentPadding: PaddingValues
) {

    @Composable
    fun invoke(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        OtpForLoginContent(
            animatedContentScope = animatedContentScope,
            backStackEntry = backStackEntry
        )
    }

    @Composable
    private fun OtpForLoginContent(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        // toRoute decodes the typed route from the entry's arguments; the onContinue lambda
        // captures this same object, so the credentials used after the code step are the ones that
        // opened this screen.
        val route = backStackEntry.toRoute<OtpForLoginRoute>()
        LoginOtpScreens(
            brandName = title,
            otpForLoginRoute = route,
            scaffoldCallback = dialogListener,
            onContinue = { enterOtpOnContinueResult, tokenResult ->
                loginWithOtpToken(
                    viewModel = viewModel,
                    loginRepository = loginRepository,
                    route = route,
                    context = context,
                    enterOtpOnContinueResult = enterOtpOnContinueResult,
                    tokenResult = tokenResult
                )
            },
            onError = { errorMessage ->
                showErrorAndPopBack(navController, context, errorMessage)
            },
            getEventRepository = reportSinkProvider,
            outerPaddingValues = contentPadding
        )
    }

    private companion object {
        /**
         * The login is finished from the route's login and password plus the token;
         * loginRepository is passed on as the userLoginListener argument of
         * connectAfterOtpSuccess.
         */
        private fun loginWithOtpToken(
            viewModel: UserLoginViewModel,
            loginRepository: LoginRepository,
            route: OtpForLoginRoute,
            context: Context,
            @Suppress("UNUSED_PARAMETER") enterOtpOnContinueResult: OtpCodeState,
            tokenResult: TokenResult.Token
        ) {
            viewModel.connectAfterOtpSuccess(
                userLoginListener = loginRepository,
                login = route.login,
                password = route.password,
                tokenResult = tokenResult,
                context = context
            )
        }

        // Hands the error back to the previous screen, then returns to it
        private fun showErrorAndPopBack(
            navController: NavHostController,
            context: Context,
            errorMessage: UiText
        ) {
            // When this is the only entry on the stack, previousBackStackEntry is null: no message
            // is stored and only the pop happens.
            val previousEntry = navController.previousBackStackEntry
            previousEntry?.savedStateHandle?.set(
                "error_message",
                errorMessage.resolveString(context)
            )
            // The message is written before popping so it is already in the previous entry's saved
            // state when that entry becomes current again.
            navController.popBackStack()
        }
    }
}
