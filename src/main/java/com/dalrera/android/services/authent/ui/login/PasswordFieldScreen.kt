/*
 * Builds the password step of a login flow with Jetpack Compose. PasswordFieldScreen gets a
 * PasswordFieldViewModel built from the given LoginRepository, collects its UI state, passes it
 * any incoming error message, and listens to its one-shot events to call onSuccess, onBadLogin or
 * onOTPGenerated. While the screen is shown it sets FLAG_SECURE on the window and filters obscured
 * touches, and it undoes both when the screen is disposed. PasswordScreenContent and its private
 * helpers hold no state of their own: they draw what PasswordFieldUiState holds and route typing
 * and submit actions back to the view model's onPasswordChanged and submitLogin.
 */
package com.dalrera.android.services.authent.ui.login

import android.app.Activity
import android.view.View
import android.view.WindowManager
import androidx.annotation.StringRes
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.isImeVisible
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.adaptive.allVerticalHingeBounds
import androidx.compose.material3.adaptive.currentWindowAdaptiveInfo
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.ContentType
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentType
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.window.core.layout.WindowSizeClass
import authentication.Authentication
import com.dalrera.android.services.authent.ui.login.model.LoginValidity
import com.dalrera.android.services.authent.ui.login.theme.AuthentUiLoginTheme
import com.dalrera.android.services.authent.ui.password.view.PasswordTextField
import com.dalrera.android.services.authent.ui.theme.AuthentUiTheme
import com.dalrera.android.services.authent.ui.theme.getHorizontalScreenPadding
import com.dalrera.android.services.authent.ui.utils.EventErrorMessageEffect
import com.dalrera.android.services.authent.ui.utils.EventViewEffect
import com.dalrera.android.services.authent.ui.view.AuthentUiLink
import com.dalrera.android.services.common.api.repository.ReportSink
import com.dalrera.android.services.common.ui.compose.theme.DalreraPrimaryButton
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.slf4j.LoggerFactory
import app.ui.PreviewTheme
import androidx.compose.ui.tooling.preview.Preview as ThemePreviews
import resources.R
import app.network.json.JsonConfig
import com.dalrera.android.services.authent.model.OTPMedia
import kotlinx.serialization.builtins.ListSerializer

/**
 * Shared by the debug, info and error traces written when a view model event arrives.
 */
private val logger = LoggerFactory.getLogger("")

/**
 * Composable pour la saisie du mot de passe.
 *
 * @param[login] Login concerné par la saisie du mot de passe.
 * @param[errorMessage] Le message d'erreur potentiel de la validation de la page précédente
 * @param[title] Le titre à afficher au dessus de la saisie du login.
 * @param[subtitle] Le sous-titre (facultatif) à afficher en dessous du champ du login.
 * @param[header] Élément Composé à afficher en haut d'écran.
 * @param[footer] Élément Composé à afficher en bas d'écran.
 * @param[userLoginListener] Listener transmis au ViewModel pour la connexion
 * @param[onSuccess] Permet de connaitre le login que l'on transmet à l'application hote
 * @param[onBadLogin] Transmet le login et le password saisie par le user en cas de mauvais login
 * @param[onOTPGenerated] Transmet l'objet contenant les paramètres nécessaires pour générer un otp pour un sans password/login
 * @param[onForgetPasswordClicked] Appelé lors d'un clic sur l'écran sur le lien "mot de passe oublié"
 */
@Composable
fun PasswordFieldScreen(
    login: String,
    loginValidity: LoginValidity,
    isOtpLogin: Boolean,
    errorMessage: String?,
    title: String,
    subtitle: String?,
    header: @Composable (ColumnScope.() -> Unit),
    footer: @Composable (ColumnScope.() -> Unit),
    @StringRes messageRes: Int,
    userLoginListener: LoginRepository,
    onSuccess: (String, String) -> Unit,
    onBadLogin: (String, String) -> Unit,
    onOTPGenerated: (OtpForLoginRoute) -> Unit,
    onForgetPasswordClicked: (String) -> Unit,
    modifier: Modifier = Modifier,
    eventProvider: () -> ReportSink = { Authentication.requireInstance().callback.repository },
    values: PaddingValues = PaddingValues(0.dp),
) {
    // Chargement du viewModal de récupération de donnée
    val passwordFieldviewModel: PasswordFieldViewModel = viewModel(
        factory = PasswordFieldViewModel.createFactory(
            userLoginListener
        )
    )
    // Because state is a delegated property, every read calls getValue on the collected State, so
    // reads inside the event collector below see the latest password, not the value from the first
    // composition.
    val state by passwordFieldviewModel.state.collectAsStateWithLifecycle()

    // Déclaration de la variable context
    val context = LocalContext.current

    // Initialisation de l'event send to callback
    EventViewEffect(
        getEventRepository = eventProvider,
        resId = messageRes
    )

    // Message d'erreur potentiel provenant de la page précédente
    LaunchedEffect(errorMessage) {
        // Keyed on errorMessage, so this runs again only when the text changes; a null or blank
        // message leaves the view model's current error untouched, e.g. passing "" keeps whatever
        // error is already shown.
        if (!errorMessage.isNullOrBlank()) {
            passwordFieldviewModel.setErrorMessage(errorMessage)
        }
    }

    // Protection contre les captures d'écran et les vues superposées
    val view: View = LocalView.current
    // Keyed on Unit, so the protection is applied once when the screen enters composition and
    // removed in onDispose when it leaves. FLAG_SECURE keeps the window out of screenshots and
    // screen recording, and filterTouchesWhenObscured makes the view drop touches while another
    // window covers it.
    DisposableEffect(Unit) {
        // When the context is not an Activity, the safe cast yields null and only the touch filter
        // is applied, with no window flag.
        val activity = context as? Activity
        view.filterTouchesWhenObscured = true
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        onDispose {
            view.filterTouchesWhenObscured = false
            activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
    }

    // Errors messages
    EventErrorMessageEffect(
        uiText = state.errorMessage,
        getEventRepository = eventProvider
    )

    // Appels qu'une seule fois lors du lancement du screen afin d'écouter les events
    LaunchedEffect(Unit) {
        // Keyed on Unit, so a single collector runs for the screen's lifetime and is not restarted
        // on recomposition; it ends when the effect is cancelled as the screen leaves composition.
        passwordFieldviewModel.events.collect { event ->
            when (event) {
                is OtpEvent.OnSuccess -> {
                    logger.debug("onSuccess authent")
                    // The host gets the login passed to this screen together with the token
                    // carried by the event.
                    onSuccess(login, event.token)
                }
                is OtpEvent.OnBadLogin -> {
                    logger.error("onBadLogin authent")
                    // The password is the one held in the UI state when the event arrives, so the
                    // host receives exactly what the user typed.
                    onBadLogin(login, state.password)
                }
                is OtpEvent.OTPGenerated -> {
                    logger.info("onOTPGenerated:{}", event)
                    // When generatedOtpMedia is null, all four OTP media fields of the route are
                    // null. The list of available media is turned into a JSON string with
                    // ListSerializer so the route carries a plain string; an empty list encodes as
                    // "[]".
                    onOTPGenerated(
                        OtpForLoginRoute(
                            login = event.login,
                            password = state.password,
                            challenge = event.challenge,
                            otpMedia = event.generatedOtpMedia?.media,
                            otpNotification = event.generatedOtpMedia?.notification,
                            otpAdresse = event.generatedOtpMedia?.address,
                            otpExpirationTimestamp = event.generatedOtpMedia?.expirationTimestamp,
                            otpAvailableMediaJson = JsonConfig.json.encodeToString(
                                ListSerializer(OTPMedia.serializer()),
                                event.otpAvailableMedia,
                            ),
                        )
                    )
                }
            }
        }
    }

    // On submit, the typed password is sent to submitLogin with the screen's login, its validity,
    // the OTP flag (as underLogin) and the context. The forgot-password callback ignores the
    // string it is handed and reports this screen's login instead.
    PasswordScreenContent(
        state = state,
        login = login,
        title = title,
        subtitle = subtitle,
        header = header,
        footer = footer,
        // Maj du state password lors de la saisie
        onPasswordChange = passwordFieldviewModel::onPasswordChanged,
        onSubmit = { password ->
            passwordFieldviewModel.submitLogin(
                login = login,
                password = password,
                loginValidity = loginValidity,
                underLogin = isOtpLogin,
                context = context
            )
        },
        onForgetPassword = {
            onForgetPasswordClicked(login)
        },
        values = values,
        modifier = modifier
    )
}

/**
 * Chooses between two layouts from the window size class and posture. With a height of at least
 * 480 dp and no vertical hinge, content stacks in one column with the button pinned at the bottom,
 * as on a phone in portrait. Otherwise it uses two side-by-side halves, as on a phone in landscape
 * below 480 dp or a foldable held with a vertical hinge.
 */
@Composable
internal fun PasswordScreenContent(
    state: PasswordFieldUiState,
    login: String,
    title: String,
    subtitle: String?,
    header: @Composable (ColumnScope.() -> Unit),
    footer: @Composable (ColumnScope.() -> Unit),
    onPasswordChange: (String) -> Unit,
    onSubmit: (String) -> Unit,
    onForgetPassword: (String) -> Unit,
    values: PaddingValues,
    modifier: Modifier = Modifier
) {
    val windowSizeClass = currentWindowAdaptiveInfo().windowSizeClass
    val windowPosture = currentWindowAdaptiveInfo().windowPosture
    // Derived from the window size class and used both as side padding and as the gap between the
    // two halves of the wide layout.
    val hPadding = windowSizeClass.getHorizontalScreenPadding()

    // Both conditions must hold for the single column; any vertical hinge sends even a tall window
    // to the two-column branch.
    if (windowSizeClass.isHeightAtLeastBreakpoint(WindowSizeClass.HEIGHT_DP_MEDIUM_LOWER_BOUND) &&
        windowPosture.allVerticalHingeBounds.isEmpty()
    ) {
        // Single column when height is at least MEDIUM and there is no vertical hinge
        Box(
            modifier = modifier
                .fillMaxSize(),
            contentAlignment = Alignment.TopCenter,
        ) {
            // Width is capped at contentMaxWidth and centred by the Box's TopCenter alignment. The
            // padding from values is applied and then consumed, so safeDrawingPadding only adds
            // the insets that values does not already cover. Those insets include the keyboard,
            // which keeps the pinned button above it.
            Column(
                modifier = Modifier
                    .widthIn(max = AuthentUiTheme.dimensions.contentMaxWidth)
                    .fillMaxSize()
                    .padding(values)
                    .consumeWindowInsets(values)
                    .safeDrawingPadding(),
            ) {
                // Scrollable content, the button and the footer stay at the bottom
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f)
                        .verticalScroll(rememberScrollState()),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // The header sits in the scrollable column without side padding, so it can
                    // span the full width while the title and field get hPadding.
                    header()
                    Column(
                        modifier = Modifier.padding(horizontal = hPadding),
                        verticalArrangement = Arrangement.spacedBy(AuthentUiTheme.dimensions.itemSpacing)
                    ) {
                        // Top section
                        PasswordFieldHeader(
                            login = login,
                            title = title,
                            subtitle = subtitle
                        )
                        // The top padding from the login theme separates the field from the title
                        // block only in this single-column layout.
                        PasswordFieldAndLink(
                            login = login,
                            state = state,
                            onPasswordChange = onPasswordChange,
                            onSubmit = onSubmit,
                            onForgetPassword = onForgetPassword,
                            modifier = Modifier.padding(
                                top = AuthentUiLoginTheme.dimensions.passwordFieldTopPadding
                            )
                        )
                    }
                    // Leaves a 20 dp gap between the field block and the pinned button when the
                    // content is scrolled to its end.
                    Spacer(Modifier.height(20.dp))
                }
                // Placed outside the scrolling column, whose weight(1f) takes all the remaining
                // height, so the button and footer stay visible at the bottom while the content
                // above scrolls.
                PasswordFieldButtonAndSpinner(
                    state = state,
                    onSubmit = onSubmit,
                    modifier = Modifier.padding(horizontal = hPadding)
                )
                footer()
            }
        }
    } else {
        // Here the whole screen scrolls as one column, and the horizontal padding is applied after
        // the insets, so it is added on top of the safe-drawing area.
        Column(
            modifier = modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(values)
                .consumeWindowInsets(values)
                .safeDrawingPadding()
                .padding(horizontal = hPadding),
        ) {
            // 2 top column
            Row(
                horizontalArrangement = Arrangement.spacedBy(hPadding)
            ) {
                // Left half, with equal weight to the right half: the header and title block.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxHeight(),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    header()
                    PasswordFieldHeader(
                        login = login,
                        title = title,
                        subtitle = subtitle
                    )
                }
                // Right half: the field and link, with vertical padding so they do not touch the
                // edges of the row.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxHeight()
                        .padding(vertical = AuthentUiTheme.dimensions.verticalPadding),
                    verticalArrangement = Arrangement.spacedBy(AuthentUiTheme.dimensions.itemSpacing),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    PasswordFieldAndLink(
                        login = login,
                        state = state,
                        onPasswordChange = onPasswordChange,
                        onSubmit = onSubmit,
                        onForgetPassword = onForgetPassword
                    )
                }
            }

            Spacer(modifier = Modifier.weight(1f))

            // Footer and button after content
            Row(
                horizontalArrangement = Arrangement.spacedBy(hPadding),
                verticalAlignment = Alignment.Bottom
            ) {
                // The footer and button share the bottom row in equal halves, aligned to the row's
                // bottom edge, mirroring the two columns above.
                Column(
                    modifier = Modifier.weight(1f)
                ) {
                    footer()
                }
                Column(
                    modifier = Modifier.weight(1f)
                ) {
                    // Bottom padding keeps the button off the lower edge, since nothing is drawn
                    // below it in this layout.
                    PasswordFieldButtonAndSpinner(
                        state = state,
                        onSubmit = onSubmit,
                        modifier = Modifier.padding(bottom = AuthentUiTheme.dimensions.itemSpacing)
                    )
                }
            }
        }
    }
}

/*********** Champ d'edition et le lien mot de passe oublié ***********/
@OptIn(ExperimentalLayoutApi::class, ExperimentalFoundationApi::class)
@Composable
private fun PasswordFieldAndLink(
    login: String,
    state: PasswordFieldUiState,
    onPasswordChange: (String) -> Unit,
    onSubmit: (String) -> Unit,
    onForgetPassword: (String) -> Unit,
    modifier: Modifier = Modifier
) {
    // Vérification focus manager
    val focusManager = LocalFocusManager.current
    // Vérification keyboardController
    val keyboardController = LocalSoftwareKeyboardController.current
    // Déclaration du passwordFocusRequester
    val passwordFocusRequester = remember { FocusRequester() }
    // Déclaration de l'object permettant de faire remonter l'affichage dans la vue d'écran
    val focusRequester = remember { BringIntoViewRequester() }
    // Scope used to launch bringIntoView, which is a suspending call, from the IME effect below.
    val coroutineScope = rememberCoroutineScope()

    // Holds the current keyboard visibility so the effect below can be keyed on its value and
    // restart each time the keyboard shows or hides.
    val isImeVisible = rememberUpdatedState(WindowInsets.isImeVisible)

    // Label and hint are optional theme resources; when the theme gives none, the value stays null
    // and the field shows no label or placeholder.
    val label = AuthentUiLoginTheme.display.passwordLabel?.let {
        stringResource(it)
    }
    val hint = AuthentUiLoginTheme.display.passwordHint?.let { stringResource(it) }

    // Each time the keyboard becomes visible, the forgot-password link, which carries this
    // BringIntoViewRequester and sits below the field, is scrolled into view. This keeps the field
    // and link above the keyboard.
    LaunchedEffect(isImeVisible.value) {
        if (isImeVisible.value) {
            // Indiquer quand le clavier est afficher
            coroutineScope.launch {
                focusRequester.bringIntoView()
            }
        }
    }

    // Lancement du clavier
    LaunchedEffect(Unit) {
        // Runs once per entry into composition; focus is requested only after the 100 ms pause.
        delay(100) // Délai de 100 ms avant de demander le focus
        passwordFocusRequester.requestFocus()
        // keyboardController can be null, in which case focus still moves to the field but the
        // keyboard is not asked to show.
        keyboardController?.show()
    }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The field shows state.password and sends each change to onPasswordChange. Its Password
        // content type lets autofill services treat it as a password, and supportingText shows the
        // state's error message turned into a string, or nothing when it is null.
        PasswordTextField(
            value = state.password,
            onValueChange = onPasswordChange,
            label = label,
            modifier = Modifier
                .semantics { contentType = ContentType.Password }
                .fillMaxWidth()
                .focusRequester(passwordFocusRequester),
            placeholder = hint,
            leadingIcon = AuthentUiTheme.drawables.passwordFieldIcon,
            actions = KeyboardActions(
                onDone = {
                    if (state.password.isNotBlank()) {
                        // Focus is forcibly cleared only for non-blank input, but onSubmit runs in
                        // both cases, so judging a blank password is left to the submit handler;
                        // typing "   " and pressing Done submits while the keyboard stays up.
                        focusManager.clearFocus(true)
                    }
                    onSubmit(state.password)
                }
            ),
            imeAction = ImeAction.Done,
            supportingText = state.errorMessage?.asString()
        )
        // Hides the keyboard before handing this screen's login to onForgetPassword.
        AuthentUiLink(
            stringResource(R.string.forgot_password),
            onClick = {
                keyboardController?.hide()
                onForgetPassword(login)
            },
            modifier = Modifier
                .align(Alignment.End)
                .padding(top = AuthentUiLoginTheme.dimensions.forgotPasswordLinkTopPadding)
                .bringIntoViewRequester(focusRequester)
        )
    }
}

/*********** Button de validation et le spinner de chargement ***********/
@Composable
private fun PasswordFieldButtonAndSpinner(
    state: PasswordFieldUiState,
    onSubmit: (String) -> Unit,
    modifier: Modifier = Modifier
) {
    val focusManager = LocalFocusManager.current
    Box(
        modifier = modifier
            .padding(top = AuthentUiLoginTheme.dimensions.validateButtonTopPadding),
        contentAlignment = Alignment.TopStart,
    ) {
        // Uses the validate text from the login theme and fills the width given by the caller's
        // modifier.
        DalreraPrimaryButton(
            text = stringResource(id = AuthentUiLoginTheme.display.validateButtonText),
            onClick = {
                if ((!state.showProgress)) {
                    // Taps are ignored while showProgress is true, so repeated taps during a
                    // running submission do not submit again. Focus is cleared only when there is
                    // non-blank input, as in the field's Done action.
                    if (state.password.isNotBlank()) {
                        focusManager.clearFocus(true)
                    }
                    onSubmit(state.password)
                }
            },
            modifier = Modifier.fillMaxWidth()
        )
        // The spinner is drawn over the centre of the button inside the same Box, only while the
        // state reports progress.
        if (state.showProgress) {
            CircularProgressIndicator(
                modifier = Modifier.align(Alignment.Center),
                color = MaterialTheme.colorScheme.onPrimaryContainer,
            )
        }
    }
}

/*********** Titre et login ***********/
@Composable
private fun PasswordFieldHeader(
    login: String,
    title: String,
    subtitle: String?,
    modifier: Modifier = Modifier,
) {
    // Title, login row and optional subtitle are stacked and aligned to the start edge, so both
    // layouts show the same header block.
    Column(
        modifier = modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Header
        Text(
            text = title,
            modifier = Modifier.semantics { heading() },
            style = MaterialTheme.typography.headlineMedium
        )

        // line with login
        Row(
            modifier = Modifier
                .padding(top = AuthentUiTheme.dimensions.itemSpacing),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            // Decorative icon with a null contentDescription, so screen readers skip it; the 40 dp
            // size minus the 8 dp end padding leaves it drawn 32 dp wide.
            Icon(
                painterResource(AuthentUiTheme.drawables.loginIcon),
                contentDescription = null,
                modifier = Modifier
                    .size(40.dp)
                    .padding(end = 8.dp)
            )
            Text(
                text = login,
                style = MaterialTheme.typography.titleMedium,
            )
        }

        // Subtitle
        if (subtitle != null) {
            // Shown only when subtitle is non-null; an empty string still draws an empty Text with
            // its top spacing.
            Text(
                text = subtitle,
                modifier = Modifier.padding(top = AuthentUiTheme.dimensions.itemSpacing),
                style = MaterialTheme.typography.bodyLarge
            )
        }
    }
}

/**
 * Preview of the header alone, using sample values and no subtitle, so it needs no view model or
 * repository.
 */
@ThemePreviews
@Composable
private fun UserLoginContentPreview() {
    PreviewTheme {
        PasswordFieldHeader(
            login = "login",
            title = "Title",
            subtitle = null
        )
    }
}
