/*
 * Composable screen that shows a diagnostics consent toggle, made of a title row with a switch and
 * two lines of explanation below it. The switch is checked exactly when
 * `DiagSettingViewModel.consentFlow` holds true, so a tap shows up only once the view model
 * reflects `onDiagConsent` in that flow. On entry, a view event keyed "diag_settings" goes to the
 * `ReportSink` returned by `provideRepository`, which defaults to `RepositoryLocator` and can be
 * replaced by callers.
 */
package com.dalrera.android.services.core.ui.diag

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.dalrera.android.services.common.api.data.Event
import com.dalrera.android.services.common.api.repository.ReportSink
import app.resources2.ResourceIds
import app.resources6.RepositoryLocator
import androidx.compose.runtime.LaunchedEffect

@Composable
fun DiagSettingScreen(
    appName: String,
    modifier: Modifier = Modifier,
    provideRepository: () -> ReportSink = { RepositoryLocator.reportSink() }
) {
    // `viewModel()` returns the instance held by the nearest ViewModelStoreOwner, so the same view
    // model survives recomposition and configuration changes.
    val viewModel: DiagSettingViewModel = viewModel()
    // Collection runs only while the lifecycle is at least STARTED, and reading `.value` in
    // composition makes the switch and its thumb icon recompose on each change.
    val isDiagEnabledState = viewModel.consentFlow.collectAsStateWithLifecycle()
    // Reports a view event once when the screen enters the composition
    LaunchedEffect(Unit) {
        // `provideRepository` is called inside the effect, so the sink is looked up once per entry
        // rather than on every recomposition.
        provideRepository().addEvent(Event.newBuilder().typeView().key("diag_settings").build())
    }
    // Only the horizontal safe-drawing insets are applied here, and vertical insets are left to
    // whatever hosts this screen.
    Column(modifier.windowInsetsPadding(WindowInsets.safeDrawing.only(WindowInsetsSides.Horizontal)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start) {
        Row(
            modifier = Modifier.padding(horizontal = DiagUiTheme.dimensions.horizontalPadding),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(space = DiagUiTheme.dimensions.spacing)
        ) {
            Text(
                stringResource(id = ResourceIds.StringIds.diagSettingTitle),
                modifier = Modifier
                    .padding(vertical = DiagUiTheme.dimensions.itemVerticalPadding)
                    .weight(1f),
                style = DiagUiTheme.typography.itemLabel
            )
            // Read here because `stringResource` is composable and cannot be called inside the
            // non-composable semantics block.
            val label = stringResource(id = ResourceIds.StringIds.diagSettingSwitchLabel)
            Switch(
                checked = isDiagEnabledState.value,
                onCheckedChange = {
                    viewModel.onDiagConsent(it)
                },
                modifier = Modifier.semantics {
                    // Gives the click action a spoken label, and with `action` null no handler is
                    // added, so toggling is still handled by `onCheckedChange`.
                    onClick(label = label, action = null)
                },
                thumbContent = {
                    Icon(
                        ImageVector.vectorResource(
                            id = if (isDiagEnabledState.value) {
                                // The icon follows the same state as `checked`, so true shows
                                // `diagSwitchOn` and false shows `diagSwitchOff`.
                                ResourceIds.Drawables.diagSwitchOn
                            } else {
                                ResourceIds.Drawables.diagSwitchOff
                            }
                        ),
                        contentDescription = null,
                        modifier = Modifier.size(SwitchDefaults.IconSize)
                    )
                },
                colors = SwitchDefaults.colors(
                    checkedIconColor = MaterialTheme.colorScheme.primary
                )
            )
        }
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = DiagUiTheme.dimensions.horizontalPadding,
                    vertical = DiagUiTheme.dimensions.verticalPadding
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // `appName` is passed as the format argument of the description string.
            Text(
                text = stringResource(id = ResourceIds.StringIds.diagSettingDescription, appName),
                style = MaterialTheme.typography.bodyMedium
            )
            Text(
                text = stringResource(id = ResourceIds.StringIds.diagSettingDetails),
                style = MaterialTheme.typography.bodyMedium
            )
        }
    }
}

@Preview(locale = "fr", showBackground = true, heightDp = 800, widthDp = 360)
@Composable
fun DiagSettingScreenPreview() = DiagTheme {
    // Uses the default `provideRepository` and the default view model, with French resources
    // chosen by the preview locale.
    DiagSettingScreen(appName = "TestApp")
}
