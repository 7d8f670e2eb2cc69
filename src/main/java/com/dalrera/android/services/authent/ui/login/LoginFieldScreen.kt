/*
 * Renders the login-entry step of authentication and turns its results into navigation.
 * LoginFieldScreen gets a LoginFieldViewModel built from key and name and collects its state while
 * the lifecycle allows. It shows the message and error effects and maps the view model's one-shot
 * events onto the two navigation callbacks. It then hands the state and the view model's input and
 * continue handlers to LoginFieldScreenContent. That content uses one column for tall windows
 * without a vertical hinge and two columns otherwise; in both it composes the title, the input
 * field with its optional link, and the continue button with its spinner.
 */
package com.dalrera.android.services.authent.ui.login

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.adaptive.allVerticalHingeBounds
import androidx.compose.material3.adaptive.currentWindowAdaptiveInfo
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.tooling.preview.datasource.LoremIpsum
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.isImeVisible
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.window.core.layout.WindowSizeClass
import authentication.Authentication
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import app.resources8.ResourceIds
import androidx.compose.ui.tooling.preview.Preview as ThemePreview
import app.ui.PreviewTheme as previewTheme
import com.dalrera.android.services.authent.model.VerificationStatus
import com.dalrera.android.services.authent.ui.login.model.LoginValidity
import com.dalrera.android.services.authent.ui.login.theme.AuthentUiLoginTheme
import com.dalrera.android.services.authent.ui.login.view.LoginInputField
import com.dalrera.android.services.authent.ui.theme.AuthentUiTheme
import com.dalrera.android.services.authent.ui.theme.getHorizontalScreenPadding
import com.dalrera.android.services.authent.ui.utils.EventErrorMessageEffect
import com.dalrera.android.services.authent.ui.utils.EventViewEffect
import com.dalrera.android.services.authent.ui.utils.UiText
import com.dalrera.android.services.authent.ui.view.AuthentUiLink
import com.dalrera.android.services.common.api.repository.ReportSink
import com.dalrera.android.services.common.ui.compose.theme.DalreraPrimaryButton
import kotlinx.coroutines.launch
import org.slf4j.Logger
import org.slf4j.LoggerFactory

private val LOGGER: Logger = LoggerFactory.getLogger("")

/**
 * Screen that display the login field for the user.
 */
@Composable
@Suppress("FunctionNaming", "detekt:LongParameterList")
internal fun LoginFieldScreen(
    key: String?,
    name: String?,
    title: String,
    subtitle: String?,
    header: @Composable ColumnScope.() -> Unit,
    footer: @Composable ColumnScope.() -> Unit,
    @StringRes messageRes: Int,
    goToPasswordField: (key: String, validityType: LoginValidity) -> Unit,
    goToFirstConnexionScreen: (login: String, validityType: VerificationStatus) -> Unit,
    onLoginHelpClicked: () -> Unit,
    onLinkClicked: (() -> Unit)?,
    modifier: Modifier = Modifier,
    repositoryProvider: () -> ReportSink = { Authentication.requireInstance().callback.repository },
    contentPadding: PaddingValues = PaddingValues(0.dp)
) {
    // viewModel() returns the instance already held by the current ViewModelStoreOwner when there
    // is one, so the factory, and with it key and name, only matter the first time the view model
    // is created for that owner.
    val loginFieldVM: LoginFieldViewModel = viewModel(
        factory = LoginFieldViewModel.createFactory(key, name)
    )
    // State is collected only while the lifecycle is at least STARTED, and each new
    // LoginFieldUiState recomposes everything below with the latest value.
    val uiState by loginFieldVM.state.collectAsStateWithLifecycle()
    // The repository is passed as a provider rather than a value, so the default lambda is
    // evaluated only when the effect calls it, not at each recomposition of this screen.
    EventViewEffect(
        getEventRepository = repositoryProvider,
        resId = messageRes
    )
    // Receives the current errorMessage on every recomposition, so a new or cleared error in the
    // state is what drives this effect.
    EventErrorMessageEffect(
        uiText = uiState.errorMessage,
        getEventRepository = repositoryProvider
    )

    // Navigate on the events sent by the view model
    LaunchedEffect(key1 = Unit) {
        // Keyed on Unit, the collection starts once when the screen enters composition, is not
        // restarted by recomposition and is cancelled when the screen leaves. Each event is mapped
        // to exactly one of the two navigation callbacks.
        loginFieldVM.events.collect { event ->
            when (event) {
                is LoginEvent.ContinueToNextScreen ->
                    goToPasswordField(event.login, event.loginValidity)

                is LoginEvent.GoToFirstConnexionScreen ->
                    goToFirstConnexionScreen(event.login, event.accountCodeVerificationStatus)
            }
        }
    }

    // onContinueClick is given the login string by the content, so the view model always receives
    // the value shown in the field at the last composition.
    LoginFieldScreenContent(
        uiState = uiState,
        title = title,
        subtitle = subtitle,
        header = header,
        footer = footer,
        onLoginChanged = loginFieldVM::onInputChanged,
        onContinueClick = loginFieldVM::onContinueClick,
        onLoginHelpClicked = onLoginHelpClicked,
        onLinkClicked = onLinkClicked,
        contentPadding = contentPadding,
        modifier = modifier
    )
}

/**
 * Method that display the content of the Login screen
 * To be used by the Composable based on the state of the VM [loginFieldVM]
 */
@Composable
@Suppress("FunctionNaming", "detekt:LongParameterList")
internal fun LoginFieldScreenContent(
    uiState: LoginFieldUiState,
    title: String,
    subtitle: String?,
    header: @Composable ColumnScope.() -> Unit,
    footer: @Composable ColumnScope.() -> Unit,
    onLoginChanged: (String) -> Unit,
    onContinueClick: (String) -> Unit,
    onLoginHelpClicked: () -> Unit,
    onLinkClicked: (() -> Unit)?,
    contentPadding: PaddingValues,
    modifier: Modifier = Modifier,
) {
    // The size class selects both the layout branch below and the horizontal padding; the posture
    // is only consulted for vertical hinges.
    val windowSizeClass = currentWindowAdaptiveInfo().windowSizeClass
    val posture = currentWindowAdaptiveInfo().windowPosture
    val horizontalPadding = getHorizontalScreenPadding(windowSizeClass)

    // Single column layout for tall windows without a vertical hinge
    if (windowSizeClass.isHeightAtLeastBreakpoint(WindowSizeClass.HEIGHT_DP_MEDIUM_LOWER_BOUND)
        && posture.allVerticalHingeBounds.isEmpty()
    ) {
        // The Box centres the width-capped column, so on wide but tall windows the content stays
        // at maxContentWidth in the middle instead of stretching.
        Box(
            modifier = modifier.fillMaxSize(),
            contentAlignment = Alignment.TopCenter
        ) {
            // contentPadding is applied and then consumed before safeDrawingPadding, so system
            // insets already covered by the caller's padding are not added a second time.
            Column(
                modifier = Modifier
                    .widthIn(max = AuthentUiTheme.dimensions.maxContentWidth)
                    .fillMaxSize()
                    .padding(contentPadding)
                    .consumeWindowInsets(contentPadding)
                    .safeDrawingPadding(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // weight(1f) gives this scrolling part all the height left over after the button
                // and footer, which keeps those two fixed at the bottom while only this part
                // scrolls.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f)
                        .verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // The header sits outside the horizontally padded column, so it can use the
                    // full content width.
                    header()
                    Column(
                        modifier = Modifier.padding(horizontal = horizontalPadding),
                        verticalArrangement = Arrangement.spacedBy(AuthentUiTheme.dimensions.spacing),
                        horizontalAlignment = Alignment.Start
                    ) {
                        LoginFieldHeader(title = title, subtitle = subtitle)
                        // onContinue closes over uiState.login, so the keyboard action submits the
                        // login from the latest composed state.
                        LoginFieldAndLink(
                            uiState = uiState,
                            onLoginChanged = onLoginChanged,
                            onContinue = { onContinueClick(uiState.login) },
                            onLoginHelpClicked = onLoginHelpClicked,
                            onLinkClicked = onLinkClicked,
                            modifier = Modifier.padding(top = AuthentUiLoginTheme.dimensions.loginFieldTopPadding)
                        )
                    }
                    // The fixed gap stays at the end of the scrolled content, keeping the field
                    // apart from the button when scrolled to the bottom.
                    Spacer(modifier = Modifier.height(20.dp))
                }

                // Placed outside the scrolling column, the button stays visible however far the
                // content is scrolled.
                LoginFieldButtonAndSpinner(
                    uiState = uiState,
                    onContinueClick = onContinueClick,
                    modifier = Modifier.padding(horizontal = horizontalPadding)
                )
                footer()
            }
        }
    } else {
        // Here the whole screen scrolls as one. Because verticalScroll comes before the paddings,
        // the paddings scroll along with the content.
        Column(
            modifier = modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(contentPadding)
                .consumeWindowInsets(contentPadding)
                .safeDrawingPadding()
                .padding(horizontal = horizontalPadding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Two equally weighted columns split the width in half, separated by the same gap as
            // the horizontal screen padding: header and title on the left, field on the right.
            Row(
                horizontalArrangement = Arrangement.spacedBy(horizontalPadding),
                verticalAlignment = Alignment.Top
            ) {
                Column(
                    modifier = Modifier.weight(1f).fillMaxHeight(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    header()
                    LoginFieldHeader(title = title, subtitle = subtitle)
                }

                // The vertical padding here is the only top offset the field gets in this layout;
                // the single-column loginFieldTopPadding is not used.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxHeight()
                        .padding(vertical = AuthentUiTheme.dimensions.verticalPadding),
                    verticalArrangement = Arrangement.spacedBy(AuthentUiTheme.dimensions.spacing),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    LoginFieldAndLink(
                        uiState = uiState,
                        onLoginChanged = onLoginChanged,
                        onContinue = { onContinueClick(uiState.login) },
                        onLoginHelpClicked = onLoginHelpClicked,
                        onLinkClicked = onLinkClicked,
                    )
                }
            }

            Spacer(modifier = Modifier.weight(1f))
            // The bottom row mirrors the top one, so the footer sits under the title column and
            // the button under the field column.
            Row(
                horizontalArrangement = Arrangement.spacedBy(horizontalPadding),
                verticalAlignment = Alignment.Bottom
            ) {
                Column(modifier = Modifier.weight(1f)) {
                    footer()
                }
                Column(modifier = Modifier.weight(1f)) {
                    // A bottom padding is added because no footer follows the button in this
                    // column.
                    LoginFieldButtonAndSpinner(
                        uiState = uiState,
                        onContinueClick = onContinueClick,
                        modifier = Modifier.padding(bottom = AuthentUiTheme.dimensions.spacing)
                    )
                }
            }
        }
    }
}

/**
 * Login Preview
 */
@Composable
@ThemePreview
@Suppress("FunctionNaming", "detekt:UnusedPrivateMember")
private fun UserLoginContentPreview() {
    // The state is filled with one Lorem Ipsum text as the error message, so the preview shows the
    // field in its error appearance.
    val uiState = LoginFieldUiState(
        errorMessage = UiText.StringText(LoremIpsum(15).values.toList().first())
    )
    previewTheme {
        AuthentUiTheme {
            // All callbacks are no-ops. onLinkClicked is non-null, so the preview also shows the
            // link and uses the two-element bring-into-view case.
            LoginFieldScreenContent(
                uiState = uiState,
                title = "Title",
                subtitle = "Subtitle",
                header = {},
                footer = {},
                onLoginChanged = {},
                onContinueClick = {},
                onLoginHelpClicked = {},
                onLinkClicked = {},
                contentPadding = PaddingValues(0.dp)
            )
        }
    }
}

/**
 * Method to display the login input field AND link
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
@Suppress("FunctionNaming")
private fun LoginFieldAndLink(
    uiState: LoginFieldUiState,
    onLoginChanged: (String) -> Unit,
    onLoginHelpClicked: () -> Unit,
    onLinkClicked: (() -> Unit)?,
    onContinue: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The focus manager and keyboard controller are used to dismiss input before the help and link
    // callbacks run; the controller may be null, hence the safe calls.
    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current
    // One requester is attached to exactly one element, the lowest visible one: the link when
    // there is one, otherwise the input field. Bringing it into view therefore also reveals
    // everything above it.
    val bringIntoViewRequester = remember { BringIntoViewRequester() }
    val scope = rememberCoroutineScope()
    // Reading isImeVisible in composition recomposes on keyboard changes, and the effect below is
    // keyed on this value, so it restarts on every show or hide.
    val isImeVisible by rememberUpdatedState(WindowInsets.isImeVisible)

    // Only acts when the keyboard has just become visible; a hide restarts the effect but does
    // nothing.
    LaunchedEffect(isImeVisible) {
        if (isImeVisible) {
            // Launching in the remembered scope rather than the effect's own means that if the
            // effect restarts on a quick hide, the cancellation does not stop the scroll request
            // already under way.
            scope.launch {
                bringIntoViewRequester.bringIntoView()
            }
        }
    }
    // Decides which element gets the bring-into-view modifier, so the field and the link never
    // both register it.
    val hasLink = onLinkClicked != null
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The visible bottom element is brought into view when the keyboard shows up
        LoginInputField(
            login = uiState.login,
            errorMessage = uiState.errorMessage?.asString(),
            onValueChanged = onLoginChanged,
            onTrailingIconClicked = {
                focusManager.clearFocus(true)
                keyboardController?.hide()
                onLoginHelpClicked()
            },
            modifier = Modifier
                .fillMaxWidth()
                .then(if (!hasLink) Modifier.bringIntoViewRequester(bringIntoViewRequester) else Modifier),
            actions = KeyboardActions(
                onNext = {
                    onKeyboardDone(
                        uiState = uiState,
                        focusManager = focusManager,
                        onContinue = onContinue
                    )
                }
            ),
            imeAction = ImeAction.Next
        )

        // The null check smart-casts onLinkClicked for invoke. Like the help icon, the link first
        // force-clears focus and hides the keyboard, then calls its callback.
        if (onLinkClicked != null) {
            AuthentUiLink(
                text = stringResource(id = ResourceIds.ResIdGroupThree.login_link),
                onClick = {
                    focusManager.clearFocus(true)
                    keyboardController?.hide()
                    onLinkClicked.invoke()
                },
                modifier = Modifier
                    .align(Alignment.End)
                    .padding(top = AuthentUiLoginTheme.dimensions.linkTopPadding)
                    .bringIntoViewRequester(bringIntoViewRequester)
            )
        }
    }
}

/**
 * Runs from the field's IME Next action. For a blank login, such as "  ", focus stays so the user
 * can keep typing; onContinue is still called in both cases, leaving validation of the value to
 * the continue handler.
 */
@Suppress("FunctionNaming")
private fun onKeyboardDone(
    uiState: LoginFieldUiState,
    focusManager: FocusManager,
    onContinue: () -> Unit
) {
    // force = true clears focus even if the focused element would otherwise refuse to let it go.
    if (uiState.login.isNotBlank()) {
        focusManager.clearFocus(true)
    }
    // Called whether or not focus was cleared, so blank input still reaches the continue handler.
    onContinue()
}

/**
 * Method that display the button and the authent progress
 */
@Composable
@Suppress("FunctionNaming")
private fun LoginFieldButtonAndSpinner(
    uiState: LoginFieldUiState,
    onContinueClick: (String) -> Unit,
    modifier: Modifier = Modifier
) {
    // Used only to drop focus, and with it the keyboard, before a non-blank login is submitted.
    val focusManager = LocalFocusManager.current
    Box(
        modifier = modifier.padding(top = AuthentUiLoginTheme.dimensions.buttonTopPadding),
        contentAlignment = Alignment.TopStart
    ) {
        // Clicks are ignored while showProgress is true, so repeated taps during a pending check
        // do not resubmit. Otherwise it follows the same blank-login focus rule as the keyboard
        // action.
        DalreraPrimaryButton(
            text = stringResource(id = ResourceIds.ResIdGroupThree.login_continue),
            onClick = {
                if (!uiState.showProgress) {
                    // For a blank login, focus is left on the field and the continue handler still
                    // receives the blank value.
                    if (uiState.login.isNotBlank()) {
                        focusManager.clearFocus(force = true)
                    }
                    onContinueClick(uiState.login)
                }
            },
            modifier = Modifier.fillMaxWidth()
        )

        // The spinner is drawn in the same Box, centred over the button, which stays on screen but
        // inert while progress is shown.
        if (uiState.showProgress) {
            CircularProgressIndicator(
                modifier = Modifier
                    .align(Alignment.Center),
                color = MaterialTheme.colorScheme.onPrimaryContainer
            )
        }
    }
}

/**
 * Method that display Welcome
 */
@Composable
@Suppress("FunctionNaming")
private fun LoginFieldHeader(
    title: String,
    subtitle: String?,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {

        // Marking the title as a heading lets accessibility services jump to it when navigating by
        // headings.
        Text(
            text = title,
            modifier = Modifier.semantics { heading() },
            style = MaterialTheme.typography.headlineMedium
        )

        // A null subtitle drops the text and its top spacing; an empty string is still laid out
        // with the padding.
        if (subtitle != null) {
            Text(
                text = subtitle,
                modifier = Modifier.padding(top = AuthentUiTheme.dimensions.spacing),
                style = MaterialTheme.typography.bodyLarge
            )
        }
    }
}
