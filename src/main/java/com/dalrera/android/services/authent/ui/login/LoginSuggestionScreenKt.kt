/*
 * Shows the accounts a user may sign back in with and turns a tap on one into a login attempt, or
 * sends the user to the manual login screen. LoginSuggestionScreen gets a
 * LoginSuggestionsViewModel, collects its state and one-off events, and switches between a loading
 * view and the loaded content. The loaded content is either a single column or two side-by-side
 * panes, depending on window height and fold posture, and both share the header, list and
 * fallback-button pieces below. Card taps go back to the ViewModel, whose events are sent on
 * through the success, bad-password and OTP callbacks. An account-deleted dialog is shown while
 * the loaded state carries a popup message, and dismissing it clears that error in the ViewModel.
 */
package com.dalrera.android.services.authent.ui.login

import androidx.annotation.StringRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.adaptive.allVerticalHingeBounds
import androidx.compose.material3.adaptive.currentWindowAdaptiveInfo
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.CollectionInfo
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.collectionInfo
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.window.core.layout.WindowSizeClass
import com.dalrera.android.services.authent.ui.login.model.LoginValidity
import com.dalrera.android.services.authent.ui.login.theme.LoginTheme
import com.dalrera.android.services.authent.ui.theme.AuthentTheme
import com.dalrera.android.services.authent.ui.theme.getHorizontalScreenPadding
import com.dalrera.android.services.authent.ui.utils.EventErrorMessageEffect
import com.dalrera.android.services.authent.ui.utils.EventViewEffect
import com.dalrera.android.services.authent.ui.utils.UiText
import com.dalrera.android.services.authent.ui.view.LoadingView
import com.dalrera.android.services.common.api.repository.ReportSink
import com.dalrera.android.services.common.ui.compose.theme.DalreraPrimaryButton as PrimaryButton
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import org.slf4j.LoggerFactory
import androidx.compose.ui.tooling.preview.Preview as AppDevicesPreviews
import app.ui.PreviewTheme
import androidx.compose.ui.tooling.preview.Preview as ScreenPreviews
import androidx.compose.ui.tooling.preview.Preview as ThemePreviews
import resources.R
import labels.Labeled
import suggestion.Suggestion

// Logger
private val logger = LoggerFactory.getLogger("")

/**
 * Login Suggestion Screen
 *
 * Displays a list of possible suggestions for the user to connect with his old account.
 *
 * @param brandName The applications brand name
 * @param userIdentifier The userIdentifier the user typed in the previous step
 * @param errorMessage error message to show when the screen is displayed
 * @param header Display a view in the header
 * @param footer Display a view in the footer
 * @param titleRes the display name of the screen
 * @param userLoginListener The listener to validate previous login choices
 * @param onSuccess to handle user's navigation after successful login
 * @param onNavigateToLoginFieldScreen to handle user's navigation use another login method
 * @param onBadPassword to handle a login attempt rejected because of the password
 * @param onOTPGenerated to handle user's navigation once an OTP has been generated
 * @param getEventRepository get the event repo for error display
 * @param modifier The modifier to design the layout.
 * @param contentPadding The content's padding
 */
@Composable
fun LoginSuggestionScreen(
    brandName: String,
    userIdentifier: String?,
    errorMessage: String?,
    header: @Composable ColumnScope.() -> Unit,
    footer: @Composable ColumnScope.() -> Unit,
    @StringRes titleRes: Int,
    userLoginListener: LoginRepository,
    onSuccess: (username: String, password: String) -> Unit,
    onNavigateToLoginFieldScreen: (pressBack: Boolean) -> Unit,
    onBadPassword: (username: String, connectResult: LoginValidity, badPassword: String) -> Unit,
    onOTPGenerated: (suggestion: Labeled, otpConfig: OtpForLoginRoute) -> Unit,
    getEventRepository: () -> ReportSink,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(0.dp)
) {
    // The context is captured here because onSuggestionClicked needs it, and it cannot be read
    // with LocalContext inside the plain click lambda.
    val context = LocalContext.current
    // The factory arguments take effect only when the ViewModel store has no instance yet. On
    // later recompositions the existing instance is returned, so a changed userIdentifier or
    // listener is not passed to it again.
    val viewModel: LoginSuggestionsViewModel = viewModel(
        factory = LoginSuggestionsViewModel.createFactory(
            userLoginListener = userLoginListener,
            initialLogin = userIdentifier
        )
    )
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so state
    // changes made in the background show up when the screen returns.
    val uiState by viewModel.state.collectAsStateWithLifecycle()
    // Handle display state change errors
    LaunchedEffect(errorMessage) {
        // Null and blank messages are ignored. The effect is keyed on errorMessage, so it runs
        // again, and the error is pushed again, each time the caller passes a different value.
        if (errorMessage?.isNotBlank() == true) {
            viewModel.showError(errorMessage)
        }
    }
    // Handle user events navigation events
    LaunchedEffect(Unit) {
        // Keyed on Unit, so this collection starts once and lasts as long as the screen stays
        // composed, and the collector keeps the callbacks captured at that moment. The
        // bad-password adapter maps a null password to an empty string before calling
        // onBadPassword.
        viewModel.events.collect(AuthEventCollector(onSuccess, { l, v, e -> onBadPassword(l, v, e.orEmpty()) }, onOTPGenerated))
    }
    // Reset the screen state when it leaves the composition
    DisposableEffect(Unit) {
        onDispose {
            // Clearing on dispose means a popup or inline error left in the ViewModel does not
            // show again when the screen is next composed.
            viewModel.clearError()
        }
    }

    // uiState is a delegated property, so Kotlin cannot smart-cast it inside the branches. This is
    // why the Loaded branch casts it explicitly.
    when (uiState) {
        is SuggestionsUiState.Loading -> {
            LoadingView(
                modifier = Modifier.fillMaxSize()
            )
        }

        is SuggestionsUiState.Loaded -> {
            val state = uiState as SuggestionsUiState.Loaded
            // With zero suggestions, the screen navigates away with pressBack = true instead of
            // drawing an empty list. The Unit key fires the navigation once while this branch
            // stays composed.
            if (state.suggestions.isEmpty()) {
                // <- We don't have any suggestion to display, go to the login field screen
                LaunchedEffect(Unit) { onNavigateToLoginFieldScreen.invoke(true) }
            } else {
                // Handle error pop up
                EventViewEffect(getEventRepository, titleRes)

                // Handle Error Message
                EventErrorMessageEffect(
                    uiText = state.errorMessageAboveButton,
                    getEventRepository = getEventRepository
                )

                // Card taps are sent to the ViewModel together with the captured context. The
                // content composable itself never sees the ViewModel.
                LoginSuggestionScreenContent(
                    uiState = state,
                    brandName = brandName,
                    header = header,
                    footer = footer,
                    onNavigateToLoginFieldScreen = onNavigateToLoginFieldScreen,
                    onSuggestionClick = { suggestion ->
                        viewModel.onSuggestionClicked(suggestion, context)
                    },
                    contentPadding = contentPadding,
                    modifier = modifier
                )

                // The dialog is drawn for as long as errorMessagePopup is non-null. Dismissing it
                // calls clearError, which is expected to null the popup and remove the dialog on
                // the next state.
                if (state.errorMessagePopup != null) {
                    AccountDeletedDialog(
                        uiText = state.errorMessagePopup,
                        onDismiss = viewModel::clearError
                    )
                }
            }
        }
    }
}

/**
 * Picks a layout from the window's adaptive info and places the same header, list and
 * fallback-button pieces in either a column or two panes.
 */
@Composable
internal fun LoginSuggestionScreenContent(
    uiState: SuggestionsUiState.Loaded,
    brandName: String,
    header: @Composable ColumnScope.() -> Unit,
    footer: @Composable ColumnScope.() -> Unit,
    onNavigateToLoginFieldScreen: (pressBack: Boolean) -> Unit,
    onSuggestionClick: (suggestion: Labeled) -> Unit,
    contentPadding: PaddingValues,
    modifier: Modifier = Modifier
) {
    val windowSizeClass = currentWindowAdaptiveInfo().windowSizeClass
    val windowPosture = currentWindowAdaptiveInfo().windowPosture
    // The vertical layout needs a height of at least the medium lower bound and no vertical hinge.
    // A landscape phone only 400dp tall, or a tall foldable in book posture with a vertical hinge,
    // falls through to the Row.
    val displayVertically = windowSizeClass.isHeightAtLeastBreakpoint(WindowSizeClass.HEIGHT_DP_MEDIUM_LOWER_BOUND) &&
                windowPosture.allVerticalHingeBounds.isEmpty()
    if (displayVertically) {
        Box(
            modifier = modifier
                .fillMaxSize(),
            contentAlignment = Alignment.TopCenter
        ) {
            // contentPadding is applied, then consumed, before safeDrawingPadding. This keeps
            // insets the caller has already padded for from being added twice; swapping the order
            // would double the padding.
            Column(
                modifier = Modifier
                    .widthIn(max = AuthentTheme.dimens.maxContentWidth)
                    .fillMaxSize()
                    .padding(contentPadding)
                    .consumeWindowInsets(contentPadding)
                    .safeDrawingPadding(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                header()
                // weight(1f) gives this inner column all the height left between header and
                // footer, and the list takes its own weighted share of that. As a result, the
                // footer stays at the bottom whatever the number of suggestions.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .padding(horizontal = getHorizontalScreenPadding(windowSizeClass)),
                    verticalArrangement = Arrangement.spacedBy(AuthentTheme.dimens.itemSpacing)
                ) {
                    // Message
                    LoginSuggestionsHeader(
                        text = brandName
                    )
                    // List of suggestions
                    LoginSuggestionsList(
                        suggestions = uiState.suggestions,
                        onSuggestionClick = onSuggestionClick,
                        connecting = uiState.connecting
                    )
                    // Other way to login
                    LoginSuggestionErrorAndButton(
                        uiText = uiState.errorMessageAboveButton,
                        onClick = { onNavigateToLoginFieldScreen.invoke(false) }
                    )
                }
                footer()
            }
        }
    } else {
        // Both panes get weight 1f, so each takes half of the width left after padding. The gap
        // between them equals the horizontal screen padding.
        Row(
            modifier = modifier
                .fillMaxSize()
                .padding(contentPadding)
                .consumeWindowInsets(contentPadding)
                .safeDrawingPadding()
                .padding(horizontal = getHorizontalScreenPadding(windowSizeClass)),
            horizontalArrangement = Arrangement.spacedBy(getHorizontalScreenPadding(windowSizeClass)),
            verticalAlignment = Alignment.Top
        ) {
            // Header
            Column(modifier = Modifier.weight(1f), horizontalAlignment = Alignment.CenterHorizontally) {
                header()
                // Message
                LoginSuggestionsHeader(
                    text = brandName,
                    modifier = Modifier.weight(1f)
                )
                footer()
            }
            // List of suggestions
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(vertical = AuthentTheme.dimens.screenVerticalPadding),
                verticalArrangement = Arrangement.spacedBy(AuthentTheme.dimens.itemSpacing),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                LoginSuggestionsList(
                    suggestions = uiState.suggestions,
                    onSuggestionClick = onSuggestionClick,
                    connecting = uiState.connecting
                )
                // Other way to login
                LoginSuggestionErrorAndButton(
                    uiText = uiState.errorMessageAboveButton,
                    onClick = { onNavigateToLoginFieldScreen.invoke(false) }
                )
            }
        }
    }
}

/**
 * Draws a title marked as an accessibility heading, followed by a subtitle that includes the brand
 * name when one is given.
 */
@Composable
private fun LoginSuggestionsHeader(
    text: String,
    modifier: Modifier = Modifier
) {

    // Details
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Message
        Text(
            modifier = Modifier.semantics {
                heading()
            },
            text = stringResource(id = R.string.authent_screen_login_method_title_pre_connections),
            style = MaterialTheme.typography.headlineMedium
        )

        // Description
        Text(
            modifier = Modifier.padding(top = AuthentTheme.dimens.itemSpacing),
            text = if (text.isNotEmpty()) {
                // With brandName "Brand", the parametrized string gets "Brand" as its argument.
                // With an empty brandName, the unparametrized subtitle below is used instead.
                stringResource(id = R.string.authent_screen_login_method_sub_title_pre_connections_parametrized, text)
            } else {
                stringResource(id = R.string.authent_screen_login_method_sub_title_pre_connections)
            },
            style = MaterialTheme.typography.bodyLarge
        )
    }
}

/**
 * Login Suggestions List
 *
 * Displays a list of possible suggestions for the user to connect with his old account.
 *
 * @param suggestions List of Suggestions to display to the user
 * @param onSuggestionClick To listen to user's clicks on a suggestion.
 * @param connecting To display whether an operation is ongoing
 */
@Composable
fun ColumnScope.LoginSuggestionsList(
    suggestions: ImmutableList<Labeled>,
    onSuggestionClick: (Labeled) -> Unit,
    connecting: Boolean
) {
    // The ColumnScope receiver is what allows weight here, so this composable can only be called
    // inside a Column. The list then takes the remaining height rather than measuring all of its
    // items.
    Box(
        modifier = Modifier
            .weight(1f)
            .fillMaxWidth(),
        contentAlignment = Alignment.TopStart
    ) {
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .semantics {
                    // The collection info reports one column and one row per suggestion, for
                    // example 3 rows for 3 suggestions, so screen readers can announce the list
                    // size.
                    collectionInfo = CollectionInfo(rowCount = suggestions.size, columnCount = 1)
                },
            verticalArrangement = Arrangement.spacedBy(AuthentTheme.dimens.itemSpacing)
        ) {
            // Item keys come from the label, so each label in the list must be unique. LazyColumn
            // rejects duplicate keys, and the keys also keep each card's state attached to the
            // right item when the list changes.
            items(
                items = suggestions,
                key = { item -> item.label },
                itemContent = { suggestion ->
                    SuggestionCard(
                        text = suggestion.description,
                        onClick = {
                            onSuggestionClick.invoke(suggestion)
                        }
                    )
                }
            )

        }
        // While a connection is in progress, a spinner with a spoken description is drawn centred
        // above the list inside the same Box.
        if (connecting) {
            val loadingDescription = stringResource(id = R.string.authent_screen_login_method_loading_description)
            CircularProgressIndicator(
                modifier = Modifier
                    .align(Alignment.Center)
                    .semantics {
                        contentDescription = loadingDescription
                    }
            )
        }
    }
}

@Composable
internal fun SuggestionCard(text: String, onClick: () -> Unit) {
    // The theme's container colour is used only when it is specified. If it is Color.Unspecified,
    // the default card colours apply.
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = AuthentTheme.shapes.card,
        colors = LoginTheme.colors.suggestionCardContainer.takeIf { it != Color.Unspecified }?.let {
            CardDefaults.cardColors(containerColor = LoginTheme.colors.suggestionCardContainer)
        } ?: CardDefaults.cardColors()
    ) {
        // clickable comes before padding, so the touch target and ripple cover the whole padded
        // row, not just its content. The click label gives screen readers an action description.
        Row(
            modifier = Modifier
                .clickable(
                    onClickLabel = stringResource(id = R.string.authent_screen_login_method_suggestion_click_label),
                    onClick = { onClick.invoke() }
                )
                .fillMaxWidth()
                .padding(16.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // Both icons have a null content description, so they are decorative and screen
            // readers read only the suggestion text.
            Icon(
                painter = painterResource(id = AuthentTheme.icons.account),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = AuthentTheme.colors.suggestionIcon
            )
            // The text takes all the width between the two icons, is centred, and is cut with an
            // ellipsis after two lines.
            Text(
                text = text,
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = 10.dp),
                style = MaterialTheme.typography.bodyLarge,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                textAlign = TextAlign.Center
            )
            Icon(
                painter = painterResource(id = R.drawable.ic_chevron_right_24dp),
                contentDescription = null,
                tint = AuthentTheme.colors.suggestionChevron
            )
        }
    }
}

@ScreenPreviews
@ThemePreviews
@Composable
private fun SuggestionCardPreview() {
    // Renders one card with placeholder text and a no-op click, under the shared preview theme.
    PreviewTheme {
        SuggestionCard(text = "-", onClick = { })
    }
}

@AppDevicesPreviews
@Composable
private fun LoginSuggestionsHeaderPreview() {
    PreviewTheme {
        Surface {
            // Builds a loaded state with one Suggestion and no connection in progress, and renders
            // the full content with it. Suggestion can go into the list because the list holds
            // Labeled items.
            val suggestions = listOf(
                Suggestion(
                    accountId = "",
                    type = "",
                    name = "Test User",
                    userName = "test.user@mail.example",
                    connectedLabel = "",
                    connectedLabelColor = null
                )
            )
            val uiState =
                SuggestionsUiState.Loaded(suggestions = suggestions.toImmutableList(), connecting = false)
            LoginSuggestionScreenContent(
                uiState = uiState,
                brandName = "Brand",
                modifier = Modifier,
                header = { Spacer(modifier = Modifier) },
                footer = { },
                onNavigateToLoginFieldScreen = { },
                onSuggestionClick = { },
                contentPadding = PaddingValues(0.dp)
            )
        }
    }
}

@Composable
fun AccountDeletedDialog(
    uiText: UiText,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Tapping outside the dialog, pressing back and pressing the close button all call onDismiss,
    // so the caller decides whether the dialog goes away. The title and button text are fixed
    // resources, and only the body comes from uiText.
    AlertDialog(
        onDismissRequest = { onDismiss.invoke() },
        confirmButton = {
            TextButton(
                onClick = { onDismiss.invoke() },
                colors = ButtonDefaults.textButtonColors(contentColor = AuthentTheme.colors.textButton)
            ) {
                Text(text = stringResource(R.string.authent_screen_login_method_account_deleted_dialog_close))
            }
        },
        modifier = modifier,
        title = {
            Text(text = stringResource(R.string.authent_screen_login_method_account_deleted_dialog_title))
        },
        text = {
            Text(
                text = uiText.asString(),
                modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyLarge
            )
        }
    )
}

@Composable
private fun LoginSuggestionErrorAndButton(
    uiText: UiText?,
    onClick: () -> Unit
) {
    // The error line appears only when uiText is non-null. Its polite live region makes screen
    // readers announce it when it appears without interrupting current speech.
    if (uiText != null) {
        Text(
            text = uiText.asString(),
            modifier = Modifier.semantics { liveRegion = LiveRegionMode.Polite },
            style = AuthentTheme.typography.error,
            color = AuthentTheme.colors.error
        )
    }
    // The full-width button is always shown, error or not. It runs the caller's onClick, which the
    // content composable wires to opening the login field screen with pressBack = false.
    PrimaryButton(
        text = stringResource(R.string.authent_screen_login_method_account_link_error_dialog_close),
        onClick = { onClick.invoke() },
        modifier = Modifier.fillMaxWidth()
    )
}
