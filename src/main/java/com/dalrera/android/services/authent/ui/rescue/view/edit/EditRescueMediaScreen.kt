/*
 * Compose screen for editing the value of a rescue media. The public entry point obtains an
 * EditRescueMediaViewModel seeded with the media and initial text, collects its uiState, and shows
 * either a loading view or the form. External value changes are pushed into the view model through
 * onInputChanged. The form keeps the typed text locally and clears the error on every edit. On
 * submit, the text goes up to the entry point, which always asks the view model to validate it and
 * forwards only non-blank text to the caller.
 */
package com.dalrera.android.services.authent.ui.rescue.view.edit

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.adaptive.currentWindowAdaptiveInfo
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.ids.AuthentManager
import resources.R
import com.dalrera.android.services.authent.model.RescueMedia
import com.dalrera.android.services.authent.ui.theme.AuthentTheme
import com.dalrera.android.services.authent.ui.theme.AuthentUiTheme
import com.dalrera.android.services.authent.ui.theme.getHorizontalScreenPadding
import com.dalrera.android.services.authent.ui.utils.EventErrorMessageEffect
import com.dalrera.android.services.authent.ui.utils.UiText
import com.dalrera.android.services.authent.ui.view.AuthentTextField
import com.dalrera.android.services.authent.ui.view.LoadingView
import com.dalrera.android.services.common.api.repository.ReportSink
import com.dalrera.android.services.common.ui.compose.theme.DalreraPrimaryButton
import org.slf4j.Logger
import org.slf4j.LoggerFactory

private val logger: Logger = LoggerFactory.getLogger("EditRescueMediaScreen")

/**
 * View for editing a rescue media
 * @param rescueMedia The media to edit
 * @param initialInputValue The initial input value
 * @param onValidate Callback to validate the input value
 * @param modifier The modifier for the view
 * @param values The padding values for the view
 */
@Composable
fun EditRescueMediaScreen(
    rescueMedia: RescueMedia,
    initialInputValue: String,
    currentValue: String?,
    onValidate: (String) -> Unit,
    modifier: Modifier = Modifier,
    createRepository: () -> ReportSink = {
        AuthentManager.requireInstance().callback.repository
    },
    values: PaddingValues = PaddingValues(0.dp)
) {

    // The factory lambda runs only when no EditRescueMediaViewModel exists yet in the current
    // ViewModelStoreOwner, so later changes to rescueMedia or initialInputValue do not rebuild it.
    val viewModel: EditRescueMediaViewModel = viewModel {
        EditRescueMediaViewModel(rescueMedia, initialInputValue)
    }

    // Each new uiState emission recomposes the when below.
    val state =  viewModel.uiState.collectAsState()

    // Runs on first composition and again whenever currentValue changes, and passes null through
    // unchanged.
    LaunchedEffect(currentValue) {
        viewModel.onInputChanged(currentValue)
    }

    Column {
        when(val currentState = state.value) {
            is EditRescueMediaUiState.Loaded -> {
                val model = currentState.model
                // Only the lambda is handed over; this line itself does not call
                // AuthentManager.requireInstance.
                EventErrorMessageEffect(model.errorMessage, createRepository)
                // validateInput runs for every submitted value, blank or not, but the caller's
                // onValidate only runs for non-blank text. For example, "   " reaches the view
                // model but not the caller, while "a@b" reaches both.
                EditRescueMediaScreenContent(
                    model = model,
                    values = values,
                    onFieldUpdate = viewModel::clearErrorMessage,
                    onValidate = { newValue -> viewModel.validateInput(newValue); if (newValue.isNotBlank()) { onValidate(newValue) }}
                )
            }
            // The modifier parameter is applied only to the loading view; the Loaded branch does
            // not pass it on.
            EditRescueMediaUiState.Loading -> LoadingView(modifier.fillMaxSize())
        }
    }

}

/**
 * Stateless form apart from the field text. The view model never sees keystrokes, only the value
 * passed to onValidate when the button is pressed.
 */
@Composable
fun EditRescueMediaScreenContent(
    model: EditRescueMediaUiModel,
    modifier: Modifier = Modifier,
    values: PaddingValues = PaddingValues(0.dp),
    onFieldUpdate: () -> Unit,
    onValidate: (String) -> Unit,
) {

    // Horizontal padding depends on the current window size class, so it can change when the
    // window is resized or rotated.
    val windowPadding = getHorizontalScreenPadding(currentWindowAdaptiveInfo().windowSizeClass)

    // Keyed on model.initialValue, so the typed text resets only when the initial value changes.
    // Other model updates, such as a new errorMessage, keep what the user typed.
    var inputValue by remember(model.initialValue) { mutableStateOf(model.initialValue) }

    val keyboardController = LocalSoftwareKeyboardController.current
    // Hides the soft keyboard when the form leaves composition, or when the controller instance
    // changes, so it does not stay open over the next screen.
    DisposableEffect(keyboardController) {
        onDispose {
            keyboardController?.hide()
        }
    }

    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.TopCenter
    ) {
        // Modifier order matters here. verticalScroll comes before the paddings, so the padding
        // scrolls with the content. padding(values) is followed by consumeWindowInsets(values), so
        // safeDrawingPadding does not add insets already covered by values a second time.
        Column(
            modifier = Modifier
                .widthIn(max = AuthentTheme.spacing.maxContentWidth)
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(values)
                .consumeWindowInsets(values)
                .safeDrawingPadding()
                .padding(horizontal = windowPadding, vertical = AuthentTheme.spacing.screenVerticalPadding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // --- Inputs buttons

            Text(
                text = model.description.asString(),
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.bodyMedium
            )

            // Every keystroke calls onFieldUpdate before storing the text, so a shown error
            // disappears as soon as the user edits.
            AuthentTextField(
                value = inputValue,
                onValueChange = { newValue -> onFieldUpdate(); inputValue = newValue },
                label = {
                    Text(
                        text = model.fieldLabel.asString(),
                        style = AuthentTheme.typography.labelStyle
                    )
                },
                supportingText =  {
                    Text(
                        text = model.supportText.asString(),
                        style = AuthentTheme.typography.helpText
                    )
                },
                trailingIcon = {
                    if (inputValue.isNotBlank()) {
                        // Shown only while the text is non-blank; text made only of spaces shows
                        // no clear icon.
                        Icon(
                            painter = painterResource(AuthentTheme.display.closeIconResId),
                            contentDescription = stringResource(R.string.clear_field_description),
                            modifier = Modifier.clickable {
                                // Clearing also counts as an edit, so the error is cleared before
                                // the field is emptied.
                                onFieldUpdate()
                                inputValue = ""
                            }
                        )
                    }
                },
                keyboardOptions = KeyboardOptions(
                    autoCorrectEnabled = false,
                    keyboardType = model.keyboardType,
                    imeAction = ImeAction.Done
                ),
                keyboardActions = KeyboardActions(
                    onDone = {
                        keyboardController?.hide()
                    }
                ),
                singleLine = true,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = AuthentTheme.spacing.itemSpacing)
            )

            // The polite live region makes accessibility services announce the error when it
            // appears, without interrupting current speech.
            model.errorMessage?.let {
                Text(
                    modifier = Modifier.semantics {
                        liveRegion = LiveRegionMode.Polite
                    },
                    text = it.asString(),
                    color = AuthentTheme.colors.error,
                    style = AuthentTheme.typography.errorText
                )
            }

            // The raw, untrimmed inputValue is passed up; any blank check happens in the caller's
            // onValidate lambda.
            DalreraPrimaryButton(
                text = model.buttonLabel.asString(),
                onClick = {
                    keyboardController?.hide()
                    onValidate(inputValue)
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = AuthentTheme.spacing.itemSpacing)
            )
        }
    }
}

/**
 * Renders the form with no error, an Email keyboard and no-op callbacks; the outer padding stays
 * at its zero default.
 */
@Preview(showBackground = true)
@Composable
private fun EditRescueMediaScreenContentPreview() {

    val model = EditRescueMediaUiModel(
        initialValue = "",
        description = UiText.StringText("Content description"),
        fieldLabel = UiText.StringText("Field label"),
        buttonLabel = UiText.StringText("Button label"),
        errorMessage = null,
        supportText = UiText.StringText("Support text"),
        keyboardType = KeyboardType.Email
    )

    AuthentUiTheme {
        Surface {
            EditRescueMediaScreenContent(
                model = model,
                modifier = Modifier,
                onFieldUpdate = { },
                onValidate = { }
            )
        }
    }

}

/**
 * Same form with errorMessage set, to show the error text, and a Phone keyboard; the zero padding
 * is passed explicitly.
 */
@Preview(showBackground = true)
@Composable
private fun EditRescueMediaScreenContentOnErrorPreview() {

    val model = EditRescueMediaUiModel(
        initialValue = "",
        description = UiText.StringText("Content description"),
        fieldLabel = UiText.StringText("Field label"),
        buttonLabel = UiText.StringText("Button label"),
        errorMessage = UiText.StringText("There is an error"),
        supportText = UiText.StringText("Support text"),
        keyboardType = KeyboardType.Phone
    )

    AuthentUiTheme {
        Surface {
            EditRescueMediaScreenContent(
                modifier = Modifier,
                model = model,
                values = PaddingValues(0.dp),
                onFieldUpdate = { },
                onValidate = { }
            )
        }
    }

}
