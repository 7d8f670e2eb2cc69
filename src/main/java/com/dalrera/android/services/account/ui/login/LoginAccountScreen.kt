/*
 * Runs an account sign-in flow as a Scaffold whose body is a navigation host with four routes:
 * login, forgetPassword, loginHelp and firstLogin. One LoginAccountTopBarState is shared by the
 * top bar and every route, and each route that sets it overwrites the title and action on entry. A
 * successful sign-in on the login route builds a LoginAccountResult directly. The top bar callback
 * and the reset-password back action both go through navigateAfterLogin, which delivers the view
 * model's credentials if it has any and otherwise returns to the login route.
 */
package com.dalrera.android.services.account.ui.login

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.auth.LoginAccountResult
import app.resources8.DialogAction
import app.resources8.DialogListener
import com.dalrera.android.services.account.DalreraAccount
import com.dalrera.android.services.account.ui.AccountUiResources
import com.dalrera.android.services.account.ui.login.composable.LoginAccountTopBar
import com.dalrera.android.services.account.ui.login.composable.LoginAccountTopBarState
import com.dalrera.android.services.account.ui.login.help.LoginHelpScreen
import com.dalrera.android.services.account.ui.model.LoginAccountProvider
import com.dalrera.android.services.authent.ui.login.UserLoginScreen
import com.dalrera.android.services.authent.ui.password.reset.ResetPasswordScreen
import com.dalrera.android.services.authent.ui.utils.EventViewEffect
import com.dalrera.android.services.authent.ui.utils.UiText
import com.dalrera.android.services.authent.ui.vinci.LoginFirstTimeScreen
import com.dalrera.android.services.common.api.repository.ReportSink
import org.slf4j.Logger
import org.slf4j.LoggerFactory

internal val logger: Logger = LoggerFactory.getLogger("")

@Composable
internal fun LoginAccountScreen(
    login: String?,
    loginAccountProvider: LoginAccountProvider,
    onLoginSuccess: (LoginAccountResult) -> Unit,
    onBackPressed: () -> Unit,
    modifier: Modifier = Modifier,
    reportSinkProvider: () -> ReportSink = { DalreraAccount.getInstance().dependencies.getReporter() }
) {
    // The brand name is passed as brandName to the login route and as title to the reset-password
    // route.
    val title = stringResource(id = loginAccountProvider.brandResId)
    val navController = rememberNavController()
    // This one resolved string both keys the view model factory and fills every LoginAccountResult
    // built on the login route.
    val accountType = stringResource(id = loginAccountProvider.accountType)

    val loginAccountViewModel = viewModel<LoginAccountViewModel>(
        factory = LoginAccountViewModel.Factory.AccountTypeFactory(accountType)
    )

    // It is remembered so that recomposition does not reset the title and action that the routes
    // push into it.
    val topBarState = remember { LoginAccountTopBarState() }
    // Saved across configuration changes, with a null login turned into an empty string, so
    // downstream screens never receive null.
    val initialLogin = rememberSaveable { login.orEmpty() }
    // This is a plain local rather than Compose state, so onForgetPasswordClicked can overwrite it
    // before navigating. Each recomposition of this function starts it again from initialLogin.
    var login = initialLogin

    val context = LocalContext.current

    // One callback is shared by the top bar and by the reset-password back action, so both leave
    // the flow in the same way.
    val onLoginSuccessInternal: () -> Unit = {
        navigateAfterLogin(loginAccountViewModel, navController, onLoginSuccess)
    }
    // The Scaffold's padding is passed to every route as contentPadding, so their content is laid
    // out below the top bar.
    Scaffold(
        modifier = modifier,
        topBar = {
            // Top bar
            LoginAccountTopBar(topBarState, onBackPressed, onLoginSuccessInternal)
        },
    ) { paddingValues ->
        Surface(modifier = Modifier.fillMaxSize()) {
            // The route strings here must match the navigate calls exactly, or navigation to that
            // route fails.
            NavHost(navController = navController, startDestination = "login") {
                composable("login") {
                    // On success, this route builds the result from the login and token the screen
                    // returns, without reading the view model's credentials.
                    UserLoginScreen(
                        brandName = title,
                        userName = login,
                        showLoginField = true,
                        userLoginListener = loginAccountViewModel.userLoginListener,
                        onSuccess = { login, token ->
                            val result = LoginAccountResult(login, accountType, token)

                            onLoginSuccess(result)
                        },
                        onLoginHelpClicked = {
                            navController.navigate("loginHelp")
                        },
                        onSecondaryActionClicked = null,
                        onDefaultFooterClicked = {
                            // If a custom URL has been provded, launch this url
                            // If not, start in app Screen
                            val lostLoginUrl = loginAccountProvider.lostLoginUrl.takeIf {
                                // An empty URL counts as absent, so the in-app help route is used
                                // instead.
                                it.isNotEmpty()
                            }
                            if (lostLoginUrl != null) {
                                // ACTION_VIEW hands the URL to whatever activity on the device
                                // handles it, outside this navigation host.
                                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(lostLoginUrl))
                                context.startActivity(intent)
                            } else {
                                // With no custom URL set, this is the same destination that the
                                // help link uses.
                                navController.navigate("loginHelp")
                            }
                        },
                        onForgetPasswordClicked = {
                            login = it.orEmpty()
                            navController.navigate("forgetPassword")
                        },
                        goToFirstConnexionScreen = { _, _ ->
                            navController.navigate("firstLogin")
                        },
                        scaffoldCallback = object : DialogListener {
                            // Dialog messages from the login screen are routed into the shared top
                            // bar instead of being shown on their own.
                            override fun showMessage(message: Int) {
                                topBarState.showMessage(message)
                            }

                            // Actions are forwarded the same way, so the top bar decides what its
                            // button does.
                            override fun onAction(action: DialogAction) {
                                topBarState.onAction(action)
                            }
                        },
                        dialogId = AccountUiResources.Strings.loginTitle,
                        reportSinkProvider = reportSinkProvider,
                        headerContent = LoginAccountScreenComposables.content,
                        contentPadding = paddingValues
                    )

                    // Keyed on Unit, this runs when the route enters composition and restores its
                    // own title and back action over whatever a previous route left in the shared
                    // state.
                    LaunchedEffect(key1 = Unit) {
                        topBarState.showMessage(AccountUiResources.Strings.loginTitle)
                        topBarState.onAction(DialogAction.BACK)
                    }
                }
                // Receives the login captured in onForgetPasswordClicked, so the user does not
                // have to retype it.
                composable("forgetPassword") {
                    // The message is resolved through the context here and passed on as a plain
                    // string, not as a resource id.
                    val backOfficeMessage = context.getString(AccountUiResources.Strings.resetPasswordBackOfficeError)
                    ResetPasswordScreen(
                        login = login,
                        title = title,
                        topBarState = topBarState,
                        navigateToUnlockAccount = {
                            navController.navigate("loginHelp")
                        },
                        navigateToTimeAccount = {
                            navController.navigate("loginHelp")
                        },
                        onSetNewPasswordSuccess = { login, password ->
                            loginAccountViewModel.loginAfterResetPassword(
                                login,
                                password
                            )
                        },
                        onBack = onLoginSuccessInternal,
                        modifier = Modifier.fillMaxSize(),
                        displayCloseButton = true,
                        contentPadding = paddingValues,
                        reportSinkProvider = reportSinkProvider,
                        contextBackOfficeErrorMessage = backOfficeMessage
                    )
                }
                // Four paths lead here: the help link, the footer when no URL is set, and both the
                // unlock-account and time-account paths from reset password.
                composable("loginHelp") {
                    // Records a view event through the report sink each time this route is shown.
                    EventViewEffect(
                        getEventRepository = reportSinkProvider,
                        resId = AccountUiResources.Strings.loginHelpViewEvent
                    )
                    LoginHelpScreen(
                        modifier = Modifier.fillMaxSize(),
                        brand = loginAccountProvider.brandResId,
                        contentPadding = paddingValues
                    )
                    LaunchedEffect(key1 = Unit) {
                        topBarState.showMessage(AccountUiResources.Strings.loginHelpTitle)
                        topBarState.onAction(DialogAction.BACK)
                    }
                }
                // Both arguments from goToFirstConnexionScreen are ignored, so this screen only
                // shows fixed resource text.
                composable("firstLogin") {
                    LoginFirstTimeScreen(
                        modifier = Modifier.fillMaxSize(),
                        contentPadding = paddingValues,
                        text = UiText.ResourceText(AccountUiResources.Strings.firstLoginStepZeroSubtitle)
                    )
                    LaunchedEffect(key1 = Unit) {
                        topBarState.showMessage(AccountUiResources.Strings.firstLoginTitle)
                        topBarState.onAction(DialogAction.BACK)
                    }
                }
            }
        }
    }
}

/**
 * Decides where to go after the top bar action or reset-password back. Example: if credentials are
 * non-null, the caller gets them and the nav stack is left as is. If they are null, the stack is
 * cut back to the login entry.
 */
private fun navigateAfterLogin(
    loginAccountViewModel: LoginAccountViewModel,
    navController: NavHostController,
    onLoginSuccess: (LoginAccountResult) -> Unit
) {
    // Copied into a local so the null check and the call both use the same value, letting it be
    // smart-cast from nullable.
    val credentialsLocal = loginAccountViewModel.credentials
    if (credentialsLocal != null) {
        onLoginSuccess(credentialsLocal)
    } else {
        // Pops back to the existing login entry rather than pushing a new one on top of the
        // current back stack.
        navController.popBackStack("login", inclusive = false)
    }
}
