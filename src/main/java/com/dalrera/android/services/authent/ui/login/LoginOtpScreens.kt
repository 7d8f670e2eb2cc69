/*
 * Shows a one-time-password login flow through two entry points that feed one shared content
 * composable. LoginDirectOtpScreens starts from a known challenge and media list with no pending
 * notification. LoginOtpScreens rebuilds the same LoginOtpData from a navigation route, decoding
 * the media list from JSON and restoring a notification that was already sent. The shared content
 * hosts its own two-destination navigation graph: the OTP screens, and an error view that replaces
 * the whole graph. Failures go to the caller's onError when one is given; without it they navigate
 * to that error view, which also reports an event and closes the surrounding dialog.
 */
package com.dalrera.android.services.authent.ui.login

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.toRoute
import com.dalrera.android.services.authent.model.GenerateOTPResult
import com.dalrera.android.services.authent.model.OTPMedia
import com.dalrera.android.services.authent.model.TokenResult
import com.dalrera.android.services.authent.dataservice.otp.login.LoginOtpData
import com.dalrera.android.services.authent.ui.otp.navigation.AuthentUiOtpScreens
import com.dalrera.android.services.authent.ui.otp.view.code.OtpCodeState
import com.dalrera.android.services.authent.ui.theme.AuthentUiTheme
import com.dalrera.android.services.authent.ui.utils.EventViewEffect
import com.dalrera.android.services.authent.ui.utils.UiText
import com.dalrera.android.services.authent.ui.view.ErrorView
import com.dalrera.android.services.common.api.repository.ReportSink
import com.dalrera.android.services.common.ui.compose.theme.DalreraSecondaryButton as SecondaryButton
import authentication.Authentication
import kotlinx.serialization.builtins.ListSerializer
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import app.network.json.JsonConfig.json
import app.resources8.DialogAction
import app.resources8.DialogListener
import resources.R

private val logger: Logger = LoggerFactory.getLogger("")

/**
 * Entry point for a login whose challenge is already known. Success hands only the token to
 * onSuccess. The caller supplies the scaffold title through titleRes, and the event repository
 * defaults to the one held by the Authentication instance.
 */
@Composable
internal fun LoginDirectOtpScreens(
    brandName: String,
    login: String,
    challenge: String,
    availableOTPMedia: List<OTPMedia>,
    onSecondaryClick: (() -> Unit)?,
    onSuccess: (TokenResult.Token) -> Unit,
    scaffoldCallback: DialogListener,
    getEventRepository: () -> ReportSink = {
        Authentication.requireInstance().callback.repository
    },
    values: PaddingValues = PaddingValues(0.dp),
    titleRes: Int
) {
    // Alias and notification are null, so no code has been sent yet and the flow opens on media
    // selection rather than code entry.
    val loginData = LoginOtpData(
        login = login,
        alias = null,
        challenge = challenge,
        availableOTPMedia = availableOTPMedia,
        notification = null
    )
    // Adapts the one-argument onSuccess to the shared two-argument callback by dropping the
    // OtpCodeState.
    val onContinue = { _: OtpCodeState, token: TokenResult.Token ->
        onSuccess(token)
    }
    
    // Passing onError as null sends every failure from this entry point to the in-graph error view
    // instead of back to the caller.
    LoginOtpScreensContent(
        data = loginData,
        onSecondaryClick = onSecondaryClick,
        onContinue = onContinue,
        onError = null,
        scaffoldCallback = scaffoldCallback,
        getEventRepository = getEventRepository,
        values = values,
        titleRes = titleRes,
        content = {
            Text(
                text = stringResource(id = R.string.authent_login_direct_otp_title),
                modifier = Modifier.semantics {
                    // Marks the title as a heading for accessibility services.
                    heading()
                },
                style = MaterialTheme.typography.headlineMedium
            )
            Row(
                modifier = Modifier.padding(top = AuthentUiTheme.spacing.medium),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // contentDescription is null because the login text next to the icon already
                // carries the meaning.
                Icon(
                    painter = painterResource(id = AuthentUiTheme.icons.account),
                    contentDescription = null,
                    modifier = Modifier
                        .size(40.dp)
                        .padding(end = 8.dp)
                )
                Text(
                    text = login,
                    style = MaterialTheme.typography.titleMedium
                )
            }
            Text(
                text = stringResource(id = R.string.authent_login_otp_brand_description, brandName),
                modifier = Modifier.padding(vertical = AuthentUiTheme.spacing.medium),
                style = MaterialTheme.typography.bodyMedium
            )
        }
    )
}

/**
 * Entry point driven by a navigation route. It has no secondary action, and it always reports
 * errors through onError rather than the in-graph error view.
 */
@Composable
internal fun LoginOtpScreens(
    brandName: String,
    otpForLoginRoute: OtpForLoginRoute,
    scaffoldCallback: DialogListener,
    onContinue: (OtpCodeState, TokenResult.Token) -> Unit,
    onError: (UiText) -> Unit,
    getEventRepository: () -> ReportSink,
    outerPaddingValues: PaddingValues
) {
    // The route's password field is stored as the alias.
    val loginData = LoginOtpData(
        login = otpForLoginRoute.login,
        alias = otpForLoginRoute.password,
        challenge = otpForLoginRoute.challenge,
        availableOTPMedia = otpForLoginRoute.otpAvailableMediaJson?.let {
            // A null JSON string gives an empty media list. Malformed JSON makes kotlinx
            // decodeFromString throw during composition.
            json.decodeFromString(ListSerializer(OTPMedia.serializer()), it)
        } ?: emptyList(),
        notification = otpForLoginRoute.otpMedia?.let { otpMedia ->
            GenerateOTPResult.OTPNotification(
                media = otpMedia,
                notification = otpForLoginRoute.otpNotification,
                address = otpForLoginRoute.otpAdresse,
                expirationTimestamp = otpForLoginRoute.otpExpirationTimestamp
            )
        }
    )
    
    // A null onSecondaryClick leaves the code-entry footer empty.
    LoginOtpScreensContent(
        data = loginData,
        onSecondaryClick = null,
        onContinue = onContinue,
        onError = onError,
        scaffoldCallback = scaffoldCallback,
        getEventRepository = getEventRepository,
        values = outerPaddingValues,
        titleRes = R.string.authent_login_otp_title,
        content = {
            Text(
                text = stringResource(id = R.string.authent_login_otp_brand_description, brandName),
                modifier = Modifier.padding(bottom = AuthentUiTheme.spacing.medium),
                style = MaterialTheme.typography.bodyMedium
            )
        }
    )
}

/**
 * Shared body of both entry points. It wires the OTP screens and the error view into a local
 * NavHost and decides where a missing token or an OTP failure is sent.
 */
@Composable
private fun LoginOtpScreensContent(
    data: LoginOtpData,
    onSecondaryClick: (() -> Unit)?,
    onContinue: (OtpCodeState, TokenResult.Token) -> Unit,
    onError: ((UiText) -> Unit)?,
    scaffoldCallback: DialogListener,
    getEventRepository: () -> ReportSink,
    values: PaddingValues,
    content: @Composable () -> Unit,
    titleRes: Int
) {
    val context = LocalContext.current
    // The state is remembered with no key, so the LoginOtpData seen on first composition is the
    // one this composable keeps reading across recompositions.
    val state = remember {
        mutableStateOf(data)
    }
    // Delegated read of state.value, so composables that read loginState recompose when the state
    // changes.
    val loginState by state
    // The nav controller is local to this composable, so its graph and back stack stay separate
    // from any outer navigation.
    val navController = rememberNavController()

    // The OTP screens are the start destination; the error view is reached only by the navigate
    // calls below.
    NavHost(
        navController = navController,
        startDestination = "login_otp",
        modifier = Modifier.fillMaxSize()
    ) {
        composable("login_otp") {
            // skipMediaSelection is true only when a notification already exists. For example, a
            // route with otpMedia set goes straight to code entry, while the direct entry point
            // always starts on media choice.
            AuthentUiOtpScreens(
                modifier = Modifier.fillMaxSize(),
                otpParameter = loginState,
                descriptionChooseOtpMedia = content,
                scaffoldTitle = titleRes,
                scaffoldCallback = scaffoldCallback,
                getEventRepository = getEventRepository,
                outerPaddingValues = values,
                descriptionInputOtp = LoginOtpComposables.notificationContent,
                skipMediaSelection = loginState.notification != null,
                footerInputOtp = onSecondaryClick?.let {
                    {
                        // The footer lambda is built only when onSecondaryClick is non-null;
                        // otherwise footerInputOtp itself is null.
                        SecondaryButton(
                            text = stringResource(R.string.authent_login_otp_secondary_action),
                            onClick = onSecondaryClick,
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(vertical = AuthentUiTheme.spacing.medium)
                        )
                    }
                },
                onContinue = { otpCodeState ->
                    loginState.token?.let { token ->
                        onContinue(otpCodeState, token)
                    } ?: run {
                        // Reached when code entry finishes but the login data holds no token,
                        // which is treated as a generic error.
                        if (onError != null) {
                            onError(UiText.ResourceText(R.string.authent_error_generic_message))
                        } else {
                            // The error screen replaces the whole graph
                            navController.navigate(route = LoginOtpErrorView(context.getString(R.string.authent_error_generic_message))) {
                                // The inclusive pop of the graph id also removes the start
                                // destination, so pressing back from the error does not return to
                                // code entry.
                                popUpTo(navController.graph.id) {
                                    inclusive = true
                                }
                            }
                        }
                    }
                },
                onError = { otpResultError ->
                    if (onError != null) {
                        // The UiText is passed through unresolved so the caller chooses how to
                        // display it.
                        onError(otpResultError.errorMessage)
                    } else {
                        // The route carries a plain String, so the UiText is resolved with the
                        // current context before navigating.
                        navController.navigate(route = LoginOtpErrorView(otpResultError.errorMessage.resolveString(context))) {
                            popUpTo(navController.graph.id) {
                                inclusive = true
                            }
                        }
                    }
                },
            )
        }

        // Type-safe destination. Its arguments are rebuilt from the back stack entry with toRoute.
        composable<LoginOtpErrorView> { backStackEntry ->
            val route: LoginOtpErrorView = backStackEntry.toRoute()

            // Reports the login OTP error event when this view is shown.
            EventViewEffect(getEventRepository, R.string.authent_event_login_otp_error)

            // The Unit key runs this block once each time the destination enters composition, not
            // on every recomposition.
            LaunchedEffect(Unit) {
                // The title message is shown before the CLOSE action is sent to the same dialog
                // listener.
                scaffoldCallback.showMessage(titleRes)
                scaffoldCallback.onAction(DialogAction.CLOSE)
            }

            // The title appears only when the theme supplies an errorTitle resource. A null route
            // message falls back to the generic error text.
            ErrorView(
                title = AuthentUiTheme.icons.errorTitle?.let { stringResource(id = it) },
                message = route.message ?: stringResource(id = R.string.authent_error_generic_message),
                values = values,
                getEventRepository = getEventRepository
            )
        }
    }
}
