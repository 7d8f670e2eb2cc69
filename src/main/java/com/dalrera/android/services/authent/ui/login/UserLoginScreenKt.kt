/*
 * Hosts the login flow as a Compose navigation graph with four destinations: suggestions, login
 * field, password field and OTP. UserLoginScreen picks the start route from showLoginField and
 * userName, then builds the graph through buildNavGraph. It also forwards view model UI events to
 * a collector that can navigate or report a successful login. One UserLoginViewModel is shared by
 * that event collection and by the suggestions and OTP destinations. Caller-supplied headers,
 * footers, texts, resource ids and the report sink provider reach every destination, with
 * fallbacks wherever they are null.
 */
package com.dalrera.android.services.authent.ui.login

import android.content.Context
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.ids.AuthentManager
import app.resources8.DialogListener
import app.resources8.ResourceIds
import androidx.compose.ui.tooling.preview.Preview as AuthentPreview
import app.ui.PreviewTheme as previewTheme
import com.dalrera.android.services.authent.model.VerificationStatus
import com.dalrera.android.services.authent.ui.login.model.LoginValidity
import com.dalrera.android.services.authent.ui.login.theme.AuthentUiLoginTheme
import com.dalrera.android.services.authent.ui.theme.AuthentUiTheme
import com.dalrera.android.services.common.api.repository.ReportSink
import org.slf4j.Logger
import org.slf4j.LoggerFactory

private const val errorMessageKey = "error_message"
private val logger: Logger = LoggerFactory.getLogger("")

/**
 * Entry composable for the login flow. Parameter defaults that read string resources are evaluated
 * in composable context, so they pick up the current locale on each composition where the caller
 * omits them. Nullable slots such as headerContent, footerContent and reportSinkProvider may be
 * passed as null to switch a feature off or use a fallback, rather than just keeping the default.
 */
@Composable
fun UserLoginScreen(
    brandName: String,
    userName: String?,
    showLoginField: Boolean,
    userLoginListener: LoginRepository,
    onSuccess: (login: String, token: String) -> Unit,
    onLoginHelpClicked: () -> Unit,
    onSecondaryActionClicked: (() -> Unit)?,
    onForgetPasswordClicked: (String?) -> Unit,
    goToFirstConnexionScreen: (login: String, verificationStatus: VerificationStatus) -> Unit,
    onDefaultFooterClicked: () -> Unit,
    scaffoldCallback: DialogListener,
    dialogId: Int,
    modifier: Modifier = Modifier,
    reportSinkProvider: (() -> ReportSink)? = { provideRepository() },
    headerContent: (@Composable ColumnScope.() -> Unit)? = { DefaultLogoHeader() },
    footerContent: (@Composable ColumnScope.() -> Unit)? = {
        DefaultFooter { onDefaultFooterClicked() }
    },
    titleText: String? = stringResource(ResourceIds.string.login_title),
    subtitleText: String? = if (brandName.isNotEmpty()) {
        // A non-empty brandName is supplied as both format arguments of the branded subtitle. An
        // empty brandName selects the plain subtitle, which takes no arguments.
        stringResource(ResourceIds.string.login_subtitle_with_brand, brandName, brandName)
    } else {
        stringResource(ResourceIds.string.login_subtitle)
    },
    helperText: String? = stringResource(ResourceIds.string.login_title),
    secondaryText: String? = null,
    contentPadding: PaddingValues = PaddingValues(0.dp),
    @StringRes titleRes: Int = ResourceIds.string.login_suggestions_text,
    @StringRes subtitleRes: Int = ResourceIds.string.login_field_text,
    @StringRes helperRes: Int = ResourceIds.string.password_field_text,
    @StringRes errorRes: Int = ResourceIds.string.password_field_error_text,
) {
    // Scoped to the nearest ViewModelStoreOwner, so recompositions get the same instance. The
    // instance is handed to the event collector's source and to two destinations, which therefore
    // share its state.
    val viewModel: UserLoginViewModel = viewModel()
    val appContext: Context = LocalContext.current
    // Remembered across recompositions. The same controller is given to the event collector and to
    // every destination, so navigation triggered by events and by screens acts on one back stack.
    val navController = rememberNavController()

    // Forward view model events to the navigation and the success callback
    LaunchedEffect(Unit) {
        // Keyed on Unit, this collection starts once when the screen enters composition and is
        // cancelled when it leaves. The collector keeps the onSuccess and navController captured
        // at that moment.
        viewModel.uiEvents.collect(
            LoginEventCollector(onLogin = onSuccess, navController = navController)
        )
    }

    // The start route is chosen only from the initial parameters. Changing showLoginField or
    // userName afterwards does not move an existing back stack.
    NavHost(
        navController = navController,
        startDestination = if (showLoginField) {
            // With showLoginField true, a null, empty or whitespace-only userName such as "  "
            // starts on Suggestions. A name like "bob" starts on LoginField(login = "bob").
            if (userName.isNullOrBlank()) {
                LoginRoute.Suggestions
            } else {
                LoginRoute.LoginField(login = userName)
            }
        } else {
            // With showLoginField false, the flow skips login entry and starts on the password
            // route. A null userName becomes "" and the validity starts as UNKNOWN.
            LoginRoute.PasswordField(userName.orEmpty(), LoginValidity.UNKNOWN)
        },
        builder = {
            buildNavGraph(
                scaffoldCallback = scaffoldCallback,
                dialogId = dialogId,
                controller = navController,
                brandName = brandName,
                userName = userName,
                headerContent = headerContent,
                footerContent = footerContent,
                titleRes = titleRes,
                userLoginListener = userLoginListener,
                onSuccess = onSuccess,
                viewModel = viewModel,
                reportSinkProvider = reportSinkProvider,
                modifier = modifier,
                contentPadding = contentPadding,
                titleText = titleText,
                subtitleText = subtitleText,
                subtitleRes = subtitleRes,
                goToFirstConnexionScreen = goToFirstConnexionScreen,
                onLoginHelpClicked = onLoginHelpClicked,
                onSecondaryActionClicked = onSecondaryActionClicked,
                showLoginField = showLoginField,
                helperRes = helperRes,
                errorRes = errorRes,
                helperText = helperText,
                secondaryText = secondaryText,
                onForgetPasswordClicked = onForgetPasswordClicked,
                appContext = appContext
            )
        }
    )
}

/**
 * Fallback report sink, fetched from the AuthentManager singleton's callback on every call rather
 * than cached.
 */
private fun provideRepository(): ReportSink {
    return AuthentManager.getInstance().callback.reportSink()
}

/**
 * Registers one typed route per destination. Each destination object is rebuilt on every entry,
 * then invoked with the animated scope and the back stack entry. Null header and footer slots
 * become empty lambdas, and a null reportSinkProvider falls back to provideRepository in every
 * destination.
 */
private fun NavGraphBuilder.buildNavGraph(
    scaffoldCallback: DialogListener,
    dialogId: Int,
    controller: NavHostController,
    brandName: String,
    userName: String?,
    headerContent: (@Composable ColumnScope.() -> Unit)?,
    footerContent: (@Composable ColumnScope.() -> Unit)?,
    titleRes: Int,
    userLoginListener: LoginRepository,
    onSuccess: (login: String, token: String) -> Unit,
    viewModel: UserLoginViewModel,
    reportSinkProvider: (() -> ReportSink)?,
    modifier: Modifier,
    contentPadding: PaddingValues,
    titleText: String?,
    subtitleText: String?,
    subtitleRes: Int,
    goToFirstConnexionScreen: (login: String, verificationStatus: VerificationStatus) -> Unit,
    onLoginHelpClicked: () -> Unit,
    onSecondaryActionClicked: (() -> Unit)?,
    showLoginField: Boolean,
    helperRes: Int,
    errorRes: Int,
    helperText: String?,
    secondaryText: String?,
    onForgetPasswordClicked: (String?) -> Unit,
    appContext: Context
) {
    // The suggestions destination receives the shared viewModel together with the success
    // callback.
    composable<LoginRoute.Suggestions> {
        LoginScreenDestination(
            dialogListener = scaffoldCallback,
            messageId = dialogId,
            navController = controller,
            headingText = brandName,
            descriptionText = userName,
            topContent = headerContent ?: {},
            bottomContent = footerContent ?: {},
            maxItems = titleRes,
            loginListener = userLoginListener,
            onLogin = onSuccess,
            viewModel = viewModel,
            reportSinkProvider = reportSinkProvider ?: ::provideRepository,
            modifier = modifier,
            contentPadding = contentPadding
        ).loginContent(this, it)
    }
    // The login-field destination gets no viewModel. Its title falls back to an empty string when
    // titleText is null, while subtitleText is passed through as nullable.
    composable<LoginRoute.LoginField> {
        LoginFieldDestination(
            dialogListener = scaffoldCallback,
            messageId = dialogId,
            headingText = titleText.orEmpty(),
            descriptionText = subtitleText,
            topContent = headerContent ?: {},
            bottomContent = footerContent ?: {},
            maxItems = subtitleRes,
            navController = controller,
            onLoginValue = goToFirstConnexionScreen,
            onBackClick = onLoginHelpClicked,
            onHelpClick = onSecondaryActionClicked,
            modifier = modifier,
            reportSinkProvider = reportSinkProvider ?: ::provideRepository,
            contentPadding = contentPadding
        ).fieldContent(this, it)
    }
    // showLoginField is passed through here, and helperRes and errorRes are passed as the first
    // and second message resources. The default helperText comes from the same resource as the
    // default title.
    composable<LoginRoute.PasswordField> {
        PasswordFieldDestination(
            dialogListener = scaffoldCallback,
            message = dialogId,
            navController = controller,
            useFirstMessage = showLoginField,
            firstMessageRes = helperRes,
            secondMessageRes = errorRes,
            primaryText = helperText.orEmpty(),
            secondaryText = secondaryText,
            headerContent = headerContent ?: {},
            footerContent = footerContent ?: {},
            loginRepository = userLoginListener,
            onLoginSubmit = onSuccess,
            onLoginChanged = onForgetPasswordClicked,
            modifier = modifier,
            reportSinkProvider = reportSinkProvider ?: ::provideRepository,
            contentPadding = contentPadding,
        ).invoke(this, it)
    }
    // The OTP route is never a start destination, so it is only reached by navigating from another
    // screen or from a collected event. Of all the destinations, it alone receives the application
    // context.
    composable<OtpForLoginRoute> {
        OtpForLoginDestination(
            title = brandName,
            dialogListener = scaffoldCallback,
            viewModel = viewModel,
            loginRepository = userLoginListener,
            context = appContext,
            navController = controller,
            reportSinkProvider = reportSinkProvider ?: ::provideRepository,
            contentPadding = contentPadding,
        ).invoke(this, it)
    }
}

/**
 * Default logo header. Displays the logo provided by the login theme, or nothing if none is provided.
 */
@Composable
fun ColumnScope.DefaultLogoHeader() {
    // Renders nothing when the theme provides no logo. The padding is applied before size, so the
    // image itself stays 80dp and the spacing adds to its total height.
    AuthentUiLoginTheme.display.logoResId?.let { logo ->
        Image(
            painter = painterResource(logo),
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(top = AuthentUiTheme.dimensions.spacingMedium)
                .padding(bottom = AuthentUiTheme.dimensions.spacingMedium)
                .size(80.dp),
            contentDescription = null
        )
    }
}

/**
 * Default footer. Display a simple clickable text
 *
 * @param onClick callback called upon event click
 */
@Composable
fun ColumnScope.DefaultFooter(onClick: () -> Unit) {
    // The clip is applied first, so it bounds the whole text including vertical padding. Because
    // clickable sits between the two paddings, the touch and ripple area takes in the horizontal
    // padding but not the vertical one.
    Text(
        text = stringResource(ResourceIds.string.default_footer_label),
        modifier = Modifier
            .align(Alignment.CenterHorizontally)
            .clip(MaterialTheme.shapes.medium)
            .padding(vertical = AuthentUiTheme.dimensions.spacingMedium)
            .clickable(role = Role.Button) { onClick() }
            .padding(horizontal = AuthentUiTheme.dimensions.spacingLarge),
        color = AuthentUiTheme.colors.primaryText,
        style = AuthentUiTheme.typography.labelStyle,
    )
}

/**
 * Previews the footer inside a Column, because DefaultFooter needs a ColumnScope receiver for its
 * alignment.
 */
@AuthentPreview
@Composable
private fun DefaultFooterPreview() {
    previewTheme {
        Column {
            DefaultFooter {}
        }
    }
}

/**
 * Exposes the file-private logger to other code in the same module.
 */
internal fun getLogger(): Logger {
    return logger
}
