package com.dalrera.android.services.authent.ui.password.reset

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.resources8.DialogAction
import app.resources8.DialogListener
import com.dalrera.android.services.authent.ui.otp.navigation.otpNavGraph
import com.dalrera.android.services.authent.ui.password.reset.login.GetLoginScreen
import com.dalrera.android.services.authent.ui.password.reset.newpassword.NewPasswordScreen
import com.dalrera.android.services.authent.ui.password.reset.success.ResetPasswordSucceedScreen
import com.dalrera.android.services.common.api.repository.ReportSink
import org.slf4j.LoggerFactory

private val logger = LoggerFactory.getLogger("ResetPasswordScreen")

private const val GET_LOGIN = "reset/get_login"
private const val OTP = "reset/otp"
private const val NEW_PASSWORD = "reset/new_password"
private const val SUCCESS = "reset/success"

/**
 * The password reset of [login]: login entry, OTP on a rescue media, new password, success. The
 * steps follow the events of [ResetPasswordScreenViewModel]; an OTP error brings the login entry
 * back with its message.
 */
@Composable
fun ResetPasswordScreen(
    login: String,
    title: String,
    topBarState: DialogListener,
    navigateToUnlockAccount: () -> Unit,
    navigateToTimeAccount: () -> Unit,
    onSetNewPasswordSuccess: (login: String, password: String) -> Unit,
    onBack: () -> Unit,
    modifier: Modifier = Modifier,
    displayCloseButton: Boolean = false,
    contentPadding: PaddingValues = PaddingValues(0.dp),
    reportSinkProvider: () -> ReportSink,
    contextBackOfficeErrorMessage: String? = null
) {
    val viewModel: ResetPasswordScreenViewModel = viewModel(factory = remember(login) { ResetPasswordViewModelFactory(login) })
    val navController = rememberNavController()
    val context = LocalContext.current
    var loginError by remember { mutableStateOf<String?>(null) }
    var vinciErrorCode by remember { mutableStateOf<String?>(null) }

    LaunchedEffect(Unit) {
        viewModel.events.collect { event ->
            when (event) {
                PasswordResetNavigation.NavigateToOtp -> navController.navigate(OTP)
                PasswordResetNavigation.NavigateToInputPassword -> navController.navigate(NEW_PASSWORD) {
                    popUpTo(GET_LOGIN)
                }
                PasswordResetNavigation.NavigateToSuccess -> navController.navigate(SUCCESS) {
                    popUpTo(GET_LOGIN) { inclusive = true }
                }
                is PasswordResetNavigation.NavigateBackToGetLogin -> {
                    logger.debug("otp error {}", event.code)
                    vinciErrorCode = event.code
                    loginError = event.errorMessage.resolveString(context).ifBlank { contextBackOfficeErrorMessage }
                    navController.popBackStack(GET_LOGIN, false)
                }
            }
        }
    }

    NavHost(navController = navController, startDestination = GET_LOGIN, modifier = modifier) {
        composable(GET_LOGIN) {
            LaunchedEffect(Unit) {
                topBarState.onAction(if (displayCloseButton) DialogAction.CLOSE else DialogAction.BACK)
            }
            GetLoginScreen(
                initialLogin = viewModel.getLogin() ?: login,
                isPasswordStep = false,
                externalError = loginError,
                vinciErrorCode = vinciErrorCode,
                brandName = title,
                onContinueClick = { enteredLogin, _ ->
                    loginError = null
                    viewModel.setLoginAndUserName(enteredLogin, viewModel.getUserName().orEmpty())
                },
                onVinciError = { _, _ -> navigateToUnlockAccount() },
                onHelpClicked = navigateToTimeAccount,
                onForgotLinkClick = navigateToUnlockAccount,
                authRepository = reportSinkProvider,
                contentPadding = contentPadding
            )
        }
        otpNavGraph(
            otpParameter = { viewModel.getOtpResetInput() },
            scaffoldCallback = topBarState,
            onContinue = { viewModel.onOtpSuccess() },
            onError = { viewModel.onOtpError(it) },
            navController = navController,
            route = OTP,
            getEventRepository = reportSinkProvider,
            outerPaddingValues = contentPadding,
            descriptionInputOtp = ResetPasswordScreenSingletons.composableLambda
        )
        composable(NEW_PASSWORD) {
            NewPasswordScreen(
                login = viewModel.getLogin() ?: login,
                onValidate = { validatedLogin, password ->
                    onSetNewPasswordSuccess(validatedLogin, password)
                    viewModel.onNewPasswordValidated()
                },
                getEventRepository = reportSinkProvider,
                values = contentPadding
            )
        }
        composable(SUCCESS) {
            ResetPasswordSucceedScreen(
                brand = title,
                contentPadding = contentPadding,
                backAction = onBack
            )
        }
    }
}

/**
 * Builds the [ResetPasswordScreenViewModel] of one login.
 */
private class ResetPasswordViewModelFactory(private val login: String) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T =
        ResetPasswordScreenViewModel(login) as T
}
