/*
 * Renders a collapsible card whose header lets the user expand or collapse an explanation and
 * switch diagnosis consent on or off. The consent value is read from DiagSettingViewModel's
 * consentFlow, and switch changes go back through onDiagConsent, so the switch shows whatever the
 * view model emits. The expanded state lives only in local composition state. A view event is sent
 * to the injected ReportSink once per entry into composition, and the expanded body is delegated
 * to ExpandedDiagView.
 */
package com.dalrera.android.services.core.ui.diag

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalResources
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.tooling.preview.Preview
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel

import app.resources2.ResourceIds
import app.resources6.RepositoryLocator

import com.dalrera.android.services.common.api.data.Event
import com.dalrera.android.services.common.api.repository.ReportSink

/**
 * Composable to display compact diagnosis setting information or to enable/disable it.
 *
 * @param appName name of the currently running app
 * @param modifier the [Modifier] to be applied to this screen.
 * @param reportSinkProvider a provider that injects the implementation of [ReportSink] interface.
 */
@Composable
fun DiagSettingCompactScreen(
    appName: String,
    modifier: Modifier = Modifier,
    reportSinkProvider: () -> ReportSink = {
        provideRepository()
    }
) {
    // Reading string resources through this object lets the accessibility strings below follow
    // isExpanded on each recomposition.
    val resources = LocalResources.current

    // expandable state
    val viewModel: DiagSettingViewModel = viewModel()
    // Called without an initial value, so consentFlow must be a StateFlow; collection pauses while
    // the lifecycle is below STARTED.
    val diagEnabled by viewModel.consentFlow.collectAsStateWithLifecycle()
    // Held with plain remember, so the card falls back to collapsed whenever this composition is
    // recreated, for example after activity recreation.
    var isExpanded by remember { mutableStateOf(false) }

    // Track panel load immediately when the composition screen is first displayed
    LaunchedEffect(Unit) {
        // The provider is invoked inside the effect, so it runs once per entry into composition
        // rather than on every recomposition.
        reportSinkProvider().addEvent(
            Event.newBuilder().typeView().key("diag_settings_compact").build()
        )
    }

    Card(
        modifier = modifier.fillMaxWidth()
    ) {
        Column {
            // panel header
            Row(
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(IntrinsicSize.Min)
            ) {
                // Chooses the announced state from isExpanded: true gives expandedState and false
                // gives collapsedState.
                val stateDescriptionText = resources.getString(
                    if (isExpanded) ResourceIds.StringIds.expandedState else ResourceIds.StringIds.collapsedState
                )
                // This label names the action a tap would perform, so it is the opposite of the
                // current state: collapseAction while expanded.
                val clickLabel = resources.getString(
                    if (isExpanded) ResourceIds.StringIds.collapseAction else ResourceIds.StringIds.expandAction
                )
                // title + icon + action to expand settings
                Row(
                    horizontalArrangement = Arrangement.spacedBy(DiagUiTheme.dimensions.spacing),
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxHeight()
                        .clickable(
                            onClick = { isExpanded = !isExpanded }
                        )
                        .semantics(mergeDescendants = true) {
                            // mergeDescendants makes the icon and title one accessibility node,
                            // and the icon's null contentDescription leaves only the title text to
                            // be read.
                            stateDescription = stateDescriptionText
                            // Uses the same toggle as clickable so accessibility services get a
                            // labelled action; returning true reports the action as handled.
                            onClick(
                                label = clickLabel,
                                action = {
                                    isExpanded = !isExpanded
                                    true
                                }
                            )
                        }
                        .padding(start = DiagUiTheme.dimensions.horizontalPadding)
                        .padding(end = DiagUiTheme.dimensions.spacing)
                ) {
                    Icon(
                        imageVector = ImageVector.vectorResource(id = if (isExpanded) ResourceIds.Drawables.iconExpanded else ResourceIds.Drawables.iconCollapsed),
                        contentDescription = null,
                        tint = MaterialTheme.colorScheme.primary
                    )
                    Text(
                        text = stringResource(ResourceIds.StringIds.title),
                        modifier = Modifier.weight(1f),
                        style = DiagUiTheme.typography.bodyStyle
                    )
                }

                // Read here, outside the semantics lambda, because stringResource is composable
                // and cannot be called inside that block.
                val switchLabel = stringResource(ResourceIds.StringIds.switchLabel)
                // consent switch
                Box(
                    contentAlignment = Alignment.Center,
                    modifier = Modifier
                        .padding(start = DiagUiTheme.dimensions.spacing)
                        .padding(end = DiagUiTheme.dimensions.horizontalPadding)
                        .padding(vertical = DiagUiTheme.dimensions.verticalPadding)
                ) {
                    // The switch does not hold its own state: checked mirrors diagEnabled and
                    // changes only when consentFlow emits a new value after onDiagConsent.
                    Switch(
                        checked = diagEnabled,
                        onCheckedChange = { enabled -> viewModel.onDiagConsent(enabled) },
                        thumbContent = {
                            Icon(
                                imageVector = ImageVector.vectorResource(
                                    id = if (diagEnabled) {
                                        // Thumb icon shown while consent is on; it also takes the
                                        // primary colour through checkedIconColor.
                                        ResourceIds.Drawables.switchIconChecked
                                    } else {
                                        ResourceIds.Drawables.switchIconUnchecked
                                    }
                                ),
                                contentDescription = null,
                                modifier = Modifier.size(SwitchDefaults.IconSize)
                            )
                        },
                        colors = SwitchDefaults.colors(
                            checkedIconColor = MaterialTheme.colorScheme.primary
                        ),
                        modifier = Modifier.semantics {
                            // Gives the switch's accessibility click action the switchLabel text.
                            onClick(
                                label = switchLabel,
                                action = null
                            )
                        }
                    )
                }
            }

            // ExpandedDiagView stays composed only while visible or while its exit animation runs,
            // and its appearance animates each time the header toggles isExpanded.
            AnimatedVisibility(visible = isExpanded) {
                ExpandedDiagView(appName = appName, modifier = Modifier
                    .padding(horizontal = DiagUiTheme.dimensions.horizontalPadding, vertical = DiagUiTheme.dimensions.verticalPadding))
            }
        }
    }
}

/**
 * The default for reportSinkProvider, so callers and previews that pass nothing get the locator's
 * sink.
 */
private fun provideRepository(): ReportSink {
    return RepositoryLocator.reportSink()
}

/**
 * Body of the expanded panel: two small text paragraphs stacked in a full-width column.
 */
@Composable
fun ExpandedDiagView(appName: String, modifier: Modifier = Modifier) {
    Column(
        modifier = modifier.fillMaxWidth()
    ) {
        // appName is passed as the format argument of the expandedDescription string.
        Text(
            text = stringResource(ResourceIds.StringIds.expandedDescription, appName),
            style = MaterialTheme.typography.bodySmall
        )
        Text(
            text = stringResource(ResourceIds.StringIds.expandedDetails),
            style = MaterialTheme.typography.bodySmall
        )
    }
}

/**
 * Renders the screen on a 360 by 800 dp canvas in the French locale.
 */
@Preview(heightDp = 800, locale = "fr", showBackground = true, widthDp = 360)
@Composable
fun DiagSettingCompactScreenPreview() {
    DiagTheme {
        // No provider is passed, so this preview uses provideRepository and the locator's sink.
        DiagSettingCompactScreen("MY APP")
    }
}
