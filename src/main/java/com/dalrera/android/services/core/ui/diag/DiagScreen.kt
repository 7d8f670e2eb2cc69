/*
 * Builds a diag consent screen in Compose and shows it as a blocking dialog. DiagScreen lays out a
 * scrollable block of text, with the app name and a settings path joined by " > " before the brand
 * name, above two full-width buttons that only forward clicks to the caller's callbacks.
 * DiagSheetScreen reads DiagViewModel.diagVisible and composes the dialog only while that flag is
 * true. Each time the dialog enters composition, it records a "diag_blocking" view event through
 * the supplied ReportSink. Each button first awaits hide() on a bottom sheet state, then passes
 * true or false to DiagViewModel.onDiagConsent.
 */
package com.dalrera.android.services.core.ui.diag

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.adaptive.currentWindowAdaptiveInfo
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.dalrera.android.services.common.api.data.Event
import com.dalrera.android.services.common.api.repository.ReportSink
import com.dalrera.android.services.common.ui.compose.theme.DalreraPrimaryButton
import com.dalrera.android.services.common.ui.compose.theme.applyAllCaps
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.launch
import app.resources6.RepositoryLocator
import app.ui.setUpEdgeToEdgeDialog
import resources.R

/**
 * Screen containing the UI diag consent.
 *
 * @param appName The application name
 * @param brandName The brand name
 * @param diagScreenPath an immutable list of strings containing the path shown to the user, joined with " > "
 * @param primaryAction callback invoked when the primary button is clicked
 * @param secondaryAction callback invoked when the secondary button is clicked
 */
@Composable
internal fun DiagScreen(
    appName: String,
    brandName: String,
    diagScreenPath: ImmutableList<String>,
    modifier: Modifier = Modifier,
    primaryAction: () -> Unit = {},
    secondaryAction: () -> Unit = {},
) {
    // The window size class only sets the horizontal padding; vertical padding is zero.
    // safeDrawingPadding is applied after that padding, so system-bar insets are added inside it.
    val windowSizeClass = currentWindowAdaptiveInfo().windowSizeClass
    Column(
        modifier = modifier
            .padding(
                horizontal = windowSizeClass.getHorizontalScreenPadding(),
                vertical = 0.dp
            )
            .safeDrawingPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // weight(1f) gives this scrolling column all the height the buttons leave free, so long
        // text scrolls while the buttons stay at the bottom.
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .padding(vertical = DiagUiTheme.dimensions.spacingMedium)
                .weight(1f),
            verticalArrangement = Arrangement.spacedBy(space = DiagUiTheme.dimensions.spacingMedium),
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(id = R.string.diag_sheet_app_name),
                style = MaterialTheme.typography.headlineSmall
            )
            // appName fills the string resource's format argument.
            Text(
                text = stringResource(
                    id = R.string.diag_sheet_share_data,
                    appName
                ),
                style = MaterialTheme.typography.bodyMedium
            )
            Column(
                verticalArrangement = Arrangement.Top, // Top vertical alignment
                horizontalAlignment = Alignment.Start // Start horizontal alignment
            ) {
                Text(
                    text = stringResource(id = R.string.diag_sheet_data_stored),
                    style = MaterialTheme.typography.bodyMedium
                )
                // Arguments are passed in order: the joined path, then brandName. For example,
                // ("path", "to", "preference", "category") becomes "path > to > preference >
                // category", and an empty list gives an empty string.
                Text(
                    text = stringResource(
                        id = R.string.diag_sheet_data_path,
                        diagScreenPath.joinToString(" > "),
                        brandName
                    ),
                    style = MaterialTheme.typography.bodyMedium
                )
            }
        }
        // Separates the scrolling text from the button block.
        Spacer(modifier = Modifier.height(height = DiagUiTheme.dimensions.spacingMedium))
        // spacingLarge sets the gap between the two buttons.
        Column(
            verticalArrangement = Arrangement.spacedBy(space = DiagUiTheme.dimensions.spacingLarge),
            horizontalAlignment = Alignment.Start
        ) {
            DalreraPrimaryButton(
                text = stringResource(id = R.string.diag_sheet_agree).applyAllCaps(),
                onClick = primaryAction,
                modifier = Modifier.fillMaxWidth()
            )
            // Refuse uses the same primary button style as agree; only its callback,
            // secondaryAction, differs.
            DalreraPrimaryButton(
                text = stringResource(id = R.string.diag_sheet_refuse).applyAllCaps(),
                onClick = secondaryAction,
                modifier = Modifier.fillMaxWidth()
            )
        }

        Spacer(modifier = Modifier.height(height = DiagUiTheme.dimensions.spacingMedium))
    }
}

/**
 * Renders in the French locale on a 360 by 800 dp canvas.
 */
@Preview(showBackground = true, locale = "fr", widthDp = 360, heightDp = 800)
@Composable
fun DiagScreenPreview() {
    DiagTheme {
        // The callbacks are left at their no-op defaults, so the buttons do nothing in the
        // preview.
        DiagScreen(
            brandName = "app.brandName",
            appName = "app.appName",
            diagScreenPath = persistentListOf("path", "to", "preference", "category")
        )
    }
}

/**
 * Composable displaying a dialog asking the user to consent to the
 * collection of the diag data.
 * This screen contains [DiagScreen] and encapsulate the management of the visibility related to
 * the [DiagViewModel.diagVisible] state.
 *
 * @param appName The application name
 * @param brandName The brand name
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun DiagSheetScreen(
    appName: String,
    brandName: String,
    diagScreenPath: ImmutableList<String>,
    modifier: Modifier = Modifier,
    repository: () -> ReportSink = {
        RepositoryLocator.reportSink()
    },
) {
    // The button callbacks use this composition-bound scope, because hide() must be called from a
    // coroutine.
    val scope = rememberCoroutineScope()
    // viewModel() returns the instance kept by the nearest ViewModelStoreOwner, so the visibility
    // state survives recomposition.
    val viewModel: DiagViewModel = viewModel()
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED.
    val state = viewModel.diagVisible.collectAsStateWithLifecycle()
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true
    )

    // When the flag is false, nothing below is composed, so neither the event nor the dialog
    // appears.
    if (state.value) {
        // Keyed on Unit, the effect runs once each time this branch enters composition, so hiding
        // and reshowing the dialog logs the event again. repository() is called here, inside the
        // effect, not when the screen is composed.
        LaunchedEffect(key1 = Unit) {
            repository().addEvent(Event.newBuilder().typeView().key("diag_blocking").build())
        }
        // The empty onDismissRequest and both dismiss flags set to false mean back presses and
        // outside taps do nothing, so the user has to pick one of the buttons.
        // decorFitsSystemWindows = false leaves inset handling to the content.
        Dialog(
            onDismissRequest = { },
            properties = DialogProperties(
                dismissOnBackPress = false, dismissOnClickOutside = false, usePlatformDefaultWidth = true,
                decorFitsSystemWindows = false
            )
        ) {
            setUpEdgeToEdgeDialog()
            Surface(
                modifier = modifier.fillMaxWidth(),
                color = MaterialTheme.colorScheme.surface,
                tonalElevation = 3.dp
            ) {
                DiagScreen(
                    appName = appName,
                    brandName = brandName,
                    diagScreenPath = diagScreenPath,
                    primaryAction = {
                        scope.launch {
                            // hide() suspends until the animation ends. invokeOnCompletion runs
                            // whether the coroutine finishes or is cancelled.
                            sheetState.hide()
                        }.invokeOnCompletion {
                            // Consent is recorded only if the sheet reports that it is not visible
                            // after the hide attempt.
                            if (!sheetState.isVisible) {
                                viewModel.onDiagConsent(true)
                            }
                        }
                    },
                    secondaryAction = {
                        scope.launch {
                            sheetState.hide()
                        }.invokeOnCompletion {
                            // Same guard as the agree path, but it records a refusal.
                            if (!sheetState.isVisible) {
                                viewModel.onDiagConsent(false)
                            }
                        }
                    }
                )
            }
        }
    }
}

/**
 * Uses the default repository lambda. RepositoryLocator is called only if the view model's flag is
 * true during the preview.
 */
@Preview(showBackground = true, locale = "fr", widthDp = 360, heightDp = 800)
@Composable
fun DiagSheetScreenPreview() {
    DiagTheme {
        DiagSheetScreen(
            brandName = "app.brandName",
            appName = "app.appName",
            diagScreenPath = persistentListOf("path", "to", "preference", "category")
        )
    }
}
