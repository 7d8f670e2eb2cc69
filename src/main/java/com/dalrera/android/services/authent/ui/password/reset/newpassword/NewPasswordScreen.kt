/*
 * Shows the screen where a user types a new password and its confirmation, sees the password rules
 * and submits. NewPasswordScreen gets NewPasswordViewModel and collects its state flow. Based on
 * the state's ScreenState, it shows a loading view, a full-screen error view or the form. The
 * form, NewPasswordContentScreen, keeps no state of its own: it draws the values, rules, error
 * message and progress flag from the screen data and sends each edit and each submit back through
 * callbacks. When the view model emits a Success event, the login and confirmation value go to the
 * caller's onValidate.
 */
package com.dalrera.android.services.authent.ui.password.reset.newpassword

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.adaptive.currentWindowAdaptiveInfo
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.CollectionInfo
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.collectionInfo
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.dalrera.android.services.authent.ui.password.view.ConfirmationTextField
import com.dalrera.android.services.authent.ui.password.view.NewPasswordTextField
import com.dalrera.android.services.authent.ui.password.view.PasswordRuleView
import com.dalrera.android.services.authent.ui.theme.AuthentUiTheme
import com.dalrera.android.services.authent.ui.theme.getHorizontalScreenPadding
import com.dalrera.android.services.authent.ui.utils.EventErrorMessageEffect
import com.dalrera.android.services.authent.ui.utils.ScreenState
import com.dalrera.android.services.authent.ui.view.ErrorView
import com.dalrera.android.services.authent.ui.view.LoadingView
import com.dalrera.android.services.common.api.repository.ReportSink
import com.dalrera.android.services.common.ui.compose.theme.DalreraPrimaryButton
import resources.R

/**
 * Screen content for entering a new password.
 */
@Composable
internal fun NewPasswordContentScreen(
    screenData: NewPasswordScreenData,
    onValidate: () -> Unit,
    onNewPasswordChange: (String) -> Unit,
    onConfirmationChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    values: PaddingValues = PaddingValues(0.dp),
    header: @Composable () -> Unit,
) {
    // The side margin depends on the current window size class and is added to both the start and
    // end padding below.
    val horizontalMargin: Dp = getHorizontalScreenPadding(currentWindowAdaptiveInfo().windowSizeClass)
    // Held here so that both the keyboard action and the confirm button can call clearFocus(true),
    // which forces focus off the text fields before submitting.
    val focusManager: FocusManager = LocalFocusManager.current
    Box(
        modifier = modifier
            .fillMaxSize(),
        contentAlignment = Alignment.TopCenter
    ) {
        // Adds the theme margins to the caller's padding. Start and end are resolved for the
        // layout direction, so right-to-left layouts get each margin on the correct side. Example:
        // a start value of 8.dp plus a horizontalMargin of 16.dp gives 24.dp of start padding.
        val contentPadding: PaddingValues = PaddingValues(
            start = values.calculateStartPadding(LocalLayoutDirection.current) + horizontalMargin,
            top = values.calculateTopPadding() + AuthentUiTheme.dimensions.verticalScreenPadding,
            end = values.calculateEndPadding(LocalLayoutDirection.current) + horizontalMargin,
            bottom = values.calculateBottomPadding() + AuthentUiTheme.dimensions.verticalScreenPadding
        )
        // The width is capped at the theme maximum and centred by the parent Box's TopCenter
        // alignment. consumeWindowInsets(values) marks the caller's padding as already applied, so
        // the safe-drawing horizontal padding adds only the part that padding does not already
        // cover.
        LazyColumn(
            modifier = Modifier
                .semantics {
                    // Reports zero rows and columns in the list's collection semantics, replacing
                    // the counts the lazy list would otherwise expose.
                    collectionInfo = CollectionInfo(rowCount = 0, columnCount = 0)
                }
                .widthIn(max = AuthentUiTheme.dimensions.maxWidth)
                .fillMaxSize()
                .consumeWindowInsets(values)
                .windowInsetsPadding(WindowInsets.safeDrawing.only(WindowInsetsSides.Horizontal)),
            contentPadding = contentPadding
        ) {
            // Leading gap before the header.
            item {
                Spacer(modifier = Modifier.height(AuthentUiTheme.dimensions.spacing))
            }
            // Header
            item {
                // Slot for the caller's header content, drawn as the first real row.
                header.invoke()
            }
            // New password text field
            item {
                // Shows the value from screen data. Each keystroke goes to onNewPasswordChange,
                // and the field only changes once new state comes back.
                NewPasswordTextField(
                    modifier = Modifier
                        .padding(bottom = AuthentUiTheme.dimensions.spacing)
                        .fillParentMaxWidth(),
                    value = screenData.newPasswordValue,
                    onNewPasswordChange = onNewPasswordChange
                )
            }
            // Confirm password text field
            item {
                // The keyboard's validate action runs the same clear-focus-then-submit sequence as
                // the confirm button.
                ConfirmationTextField(
                    modifier = Modifier
                        .padding(bottom = AuthentUiTheme.dimensions.spacing)
                        .fillParentMaxWidth(),
                    value = screenData.confirmationValue,
                    onConfirmationChange = onConfirmationChange,
                    onValidate = {
                        focusManager.clearFocus(true)
                        onValidate.invoke()
                    }
                )
            }
            // The rule rows follow this gap and are keyed by rule code. The codes must be
            // distinct, because LazyColumn rejects duplicate keys.
            item {
                Spacer(modifier = Modifier.height(AuthentUiTheme.dimensions.spacing))
            }
            // Rules list
            items(screenData.rules, key = { rule -> rule.code }) { rule ->
                PasswordRuleView(
                    model = rule,
                    modifier = Modifier
                        .padding(top = 4.dp)
                        .fillParentMaxWidth(),
                    style = MaterialTheme.typography.labelMedium
                )
            }
            // Gap between the last rule row and the error label or confirm button.
            item {
                Spacer(modifier = Modifier.height(AuthentUiTheme.dimensions.spacing))
            }
            // Error label
            screenData.errorMessage?.let { error ->
                item {
                    // This row is added only when errorMessage is non-null. The polite live region
                    // lets screen readers announce a new error without interrupting current
                    // speech.
                    Text(
                        modifier = Modifier
                            .padding(bottom = AuthentUiTheme.dimensions.spacing)
                            .semantics {
                                liveRegion = LiveRegionMode.Polite
                            },
                        text = error.asString(),
                        color = AuthentUiTheme.colors.error,
                        style = AuthentUiTheme.typography.errorText,
                    )
                }
            }
            // Confirm button with loading indicator
            item {
                // The Box stacks the progress indicator over the button. While
                // showProgressAboveConfirmButton is true, the button's click does nothing, so
                // repeated taps during a submission do not call onValidate again.
                Box(
                    modifier = modifier
                        .padding(bottom = AuthentUiTheme.dimensions.spacing),
                ) {
                    // Confirm Button
                    DalreraPrimaryButton(
                        modifier = Modifier
                            .fillParentMaxWidth(),
                        text = stringResource(R.string.new_password_validate),
                        onClick = {
                            if (!screenData.showProgressAboveConfirmButton) {
                                // Focus is cleared first so the keyboard is dismissed before
                                // submission starts.
                                focusManager.clearFocus(true)
                                onValidate.invoke()
                            }
                        }
                    )
                    // Loading indicator
                    if (screenData.showProgressAboveConfirmButton) {
                        // Drawn centred over the button, and only while the progress flag is set.
                        CircularProgressIndicator(
                            modifier = Modifier
                                .align(Alignment.Center),
                            color = MaterialTheme.colorScheme.onPrimaryContainer
                        )
                    }
                }
            }
            // Trailing gap so the button does not touch the bottom padding.
            item {
                Spacer(modifier = Modifier.height(AuthentUiTheme.dimensions.spacing))
            }
        }
    }
}

/**
 * Screen for entering and confirming a new password.
 */
@Composable
fun NewPasswordScreen(
    login: String,
    onValidate: (login: String, password: String) -> Unit,
    getEventRepository: () -> ReportSink,
    modifier: Modifier = Modifier,
    values: PaddingValues = PaddingValues(0.dp),
) {

    // viewModel() returns the instance scoped to the current ViewModelStoreOwner, so it lives
    // across recompositions. The factory creates it on first use.
    val viewModel: NewPasswordViewModel = viewModel(factory = NewPasswordViewModel.factory)

    // Each new state emission recomposes this screen. Because state is read through a delegate,
    // every read returns the latest value.
    val state by viewModel.stateFlow.collectAsState()

    val context = LocalContext.current

    // Because the key is Unit, the collector starts once when the screen enters composition and is
    // cancelled when it leaves. It is not restarted when state changes.
    LaunchedEffect(key1 = Unit) {
        viewModel.eventFlow.collect { event ->
            when (event) {
                is NewPasswordState.Success -> {
                    // state is read through the delegate when the event arrives, so this is the
                    // confirmation value current at the moment of Success.
                    onValidate(login, state.confirmationValue)
                }
            }
        }
    }

    // Exactly one of the three branches is composed for each state.
    when (val screenState = state.state) {
        is ScreenState.Loading -> {
            LoadingView(modifier = modifier.fillMaxSize())
        }
        is ScreenState.ErrorFullScreen -> {
            // The title is null when the theme defines no error title resource. The message is
            // resolved with the context captured above.
            ErrorView(
                title = AuthentUiTheme.strings.errorTitleRes?.let { stringResource(it) },
                message = screenState.message.resolveString(context),
                getEventRepository = getEventRepository,
                modifier = modifier.fillMaxSize(),
                values = values,
            )
        }
        is ScreenState.Content -> {
            // Passes the current error message and the report sink getter to
            // EventErrorMessageEffect only while the form is shown. Leaving the Content branch
            // removes it from composition.
            EventErrorMessageEffect(
                uiText = state.errorMessage,
                getEventRepository = getEventRepository
            )
            // On submit, the view model receives the login and the current confirmation value. The
            // header slot holds only a spacing gap.
            NewPasswordContentScreen(
                modifier = modifier,
                values = values,
                screenData = state,
                onValidate = { viewModel.submitNewPassword(login, state.confirmationValue) },
                onNewPasswordChange = viewModel::updatePassword,
                onConfirmationChange = viewModel::updateLogin,
                header = {
                    Spacer(modifier = Modifier.height(AuthentUiTheme.dimensions.spacing))
                }
            )
        }
    }
}
