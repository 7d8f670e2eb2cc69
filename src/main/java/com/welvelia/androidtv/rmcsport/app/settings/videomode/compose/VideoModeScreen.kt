/*
 * Renders a settings screen where the user picks one of three DRM types, each shown with a video
 * quality badge and a disclaimer. VideoModeScreen gets its view model, logs a view event, and
 * shows either a full-screen loader or VideoModeContent, depending on the collected UI state.
 * VideoModeContent shows a description, a title and a group of three VideoModeRadioButton rows.
 * The selected row is the one whose DrmType equals the state's videoMode, and clicks go to
 * updateVideoMode. Each row tracks its own focus through an interaction source and animates its
 * background and text colors from it.
 */
package com.welvelia.androidtv.rmcsport.app.settings.videomode.compose

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.extensions.toDisplayName
import app.extensions.toQualityLevel
import com.dalrera.android.sport.common.model.player.DrmType
import com.dalrera.android.sport.common.model.player.VideoQuality
import com.dalrera.android.tv.v2.model.drm.DrmInfo
import com.welvelia.androidtv.rmcsport.R
import com.welvelia.androidtv.rmcsport.ui.custom.FullScreenLoading
import com.welvelia.androidtv.rmcsport.ui.theme.Dimensions
import com.welvelia.androidtv.rmcsport.ui.theme.RmcSportColors
import com.welvelia.androidtv.rmcsport.ui.theme.RmcSportTheme
import com.welvelia.androidtv.rmcsport.utils.EventTracker

@Composable
fun VideoModeScreen() {
    // viewModel() scopes the instance to the nearest ViewModelStoreOwner, so recomposition reuses
    // it rather than calling the factory again.
    val viewModel: VideoModeViewModel = viewModel(factory = VideoModeViewModel.factory())
    // Keying on Unit runs the log call once when the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        EventTracker.logView("settings_video_mode")
    }
    // collectAsState recomposes on each new uiState emission, so moving from Loading to Loaded
    // swaps the loader for the content.
    when (val state = viewModel.uiState.collectAsState().value) {
        is VideoModeUiState.Loading -> FullScreenLoading()
        is VideoModeUiState.Loaded -> VideoModeContent(
            uiState = state,
            onDynamicModeSelected = viewModel::updateVideoMode
        )
    }
}

@Composable
internal fun VideoModeContent(uiState: VideoModeUiState.Loaded, onDynamicModeSelected: (DrmType) -> Unit) {
    // Read here for toDisplayName, which turns the device security level into the text of the
    // DEFAULT row's description.
    val context = LocalContext.current
    // White becomes the default content color for the texts below; each radio row then overrides
    // it with its own animated color.
    CompositionLocalProvider(LocalContentColor provides Color.White) {
        // Background comes before padding, so the dim color also fills the padded area.
        // verticalScroll comes last, so the padding stays on the viewport and only the inner
        // content scrolls.
        Column(
            modifier = Modifier
                .background(RmcSportColors.dimColor)
                .padding(horizontal = Dimensions.tileHeight)
                .padding(top = Dimensions.tileWidth)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The description resource acts as a format pattern, with the app name as its single
            // argument.
            Text(
                text = String.format(
                    stringResource(id = R.string.VideoModeFragment_Description),
                    stringResource(id = R.string.app_name)
                ),
                style = MaterialTheme.typography.bodyLarge,
                textAlign = TextAlign.Justify
            )
            Text(
                text = stringResource(R.string.VideoModeFragment_Title).uppercase(),
                modifier = Modifier.padding(
                    top = Dimensions.spacingLarge,
                    bottom = Dimensions.spacingMedium
                ),
                style = MaterialTheme.typography.headlineSmall
            )
            // selectableGroup tells accessibility services that the rows below form one set of
            // mutually exclusive choices.
            Column(
                modifier = Modifier.selectableGroup()
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(4.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // Only the DEFAULT row takes its quality and description from the device's
                // security level. For example, the preview's WIDEVINE_LEVEL3 goes through
                // toQualityLevel for the badge and through toDisplayName for the text.
                VideoModeRadioButton(
                    drmType = DrmType.DEFAULT,
                    videoQuality = uiState.deviceDrmSecurityLevel.toQualityLevel(),
                    selected = uiState.videoMode == DrmType.DEFAULT,
                    onClick = { onDynamicModeSelected(DrmType.DEFAULT) },
                    description = stringResource(
                        R.string.VideoModeFragment_DefaultType_Description,
                        uiState.deviceDrmSecurityLevel.toDisplayName(context)
                    )
                )
                // The explicit DRM rows always show SD and pass no description, so their
                // disclaimer text comes only from the quality's disclaimerResId.
                VideoModeRadioButton(
                    drmType = DrmType.WIDEVINE_L3,
                    videoQuality = VideoQuality.QUALITY_SD,
                    selected = uiState.videoMode == DrmType.WIDEVINE_L3,
                    onClick = { onDynamicModeSelected(DrmType.WIDEVINE_L3) }
                )
                VideoModeRadioButton(
                    drmType = DrmType.PLAYREADY,
                    videoQuality = VideoQuality.QUALITY_SD,
                    selected = uiState.videoMode == DrmType.PLAYREADY,
                    onClick = { onDynamicModeSelected(DrmType.PLAYREADY) }
                )
            }
        }
    }
}

/**
 * Draws one full-width focusable row with a radio indicator, a label, an optional quality icon and
 * the merged disclaimer text. Selection is not held here: the caller passes selected and reacts in
 * onClick.
 */
@Composable
private fun VideoModeRadioButton(
    drmType: DrmType,
    videoQuality: VideoQuality?,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    description: String? = null
) {
    // remember keeps one interaction source across recompositions, so selectable and
    // collectIsFocusedAsState observe the same focus events.
    val interactionSource = remember { MutableInteractionSource() }
    val isFocused by interactionSource.collectIsFocusedAsState()
    // A focused row inverts its colors, with a white background and highlight-colored text; an
    // unfocused row has the outline background and white text. animateColorAsState animates each
    // switch instead of jumping.
    val rowBgAnimation = animateColorAsState(
        targetValue = if (isFocused) Color.White else RmcSportColors.outlineColor,
        label = "RowBgFocusAnimation"
    )
    val rowTxtAnimation = animateColorAsState(
        targetValue = if (isFocused) RmcSportColors.highlightColor else Color.White,
        label = "RowTxtFocusAnimation"
    )
    // The animated text color becomes the content color for every child, so the label text follows
    // the focus change.
    CompositionLocalProvider(
        LocalContentColor provides rowTxtAnimation.value
    ) {
        // selectable comes before padding, so the whole padded row is the click and focus target.
        // It gets the shared interactionSource, and that is what drives the color animations.
        Row(
            modifier = modifier
                .fillMaxWidth()
                .background(rowBgAnimation.value)
                .selectable(
                    selected = selected,
                    interactionSource = interactionSource,
                    indication = LocalIndication.current,
                    role = Role.RadioButton,
                    onClick = onClick
                )
                .padding(
                    horizontal = Dimensions.spacingMedium,
                    vertical = Dimensions.spacingSmall
                ),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // onClick = null leaves the radio as a pure visual, so the row's selectable handles
            // every click and stays the only focus target. Both of its colors follow the animated
            // text color, with unselected at 80% alpha.
            RadioButton(
                selected = selected,
                onClick = null,
                colors = RadioButtonDefaults.colors(
                    selectedColor = rowTxtAnimation.value,
                    unselectedColor = rowTxtAnimation.value.copy(alpha = 0.8f)
                )
            )
            // -- the text for each radio button
            Column(
                modifier = Modifier.padding(start = Dimensions.spacingSmall),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    Text(
                        text = stringResource(id = drmType.labelResId),
                        style = MaterialTheme.typography.titleMedium
                    )
                    // When videoQuality is null, no icon is drawn and the label stands alone.
                    videoQuality?.let {
                        Icon(
                            modifier = Modifier
                                .align(Alignment.CenterVertically)
                                .padding(start = 8.dp),
                            painter = painterResource(id = it.iconResId),
                            contentDescription = stringResource(id = it.iconContentDescriptionResId),
                            tint = rowTxtAnimation.value.copy(alpha = 0.8f)
                        )
                    }
                }
                // Drops null or empty entries and joins the rest with newlines. For example,
                // description "A" with disclaimer "B" gives "A\nB", disclaimer "B" alone gives
                // "B", and neither gives "".
                val disclaimer = sequenceOf(
                    description,
                    videoQuality?.disclaimerResId?.let { stringResource(id = it) }
                ).filterNot { it.isNullOrEmpty() }
                    .joinToString(separator = "\n")
                // Leaving out the Text when nothing remains avoids an empty block under the label.
                if (disclaimer.isNotEmpty()) {
                    Text(
                        text = disclaimer,
                        style = MaterialTheme.typography.bodyMedium
                    )
                }
            }
        }
    }
}

/**
 * Renders only VideoModeContent with a fixed Loaded state and a no-op callback, so the view model
 * and event logging are bypassed.
 */
@Preview
@Composable
private fun VideoModeScreenPreview() {
    RmcSportTheme {
        VideoModeContent(
            uiState = VideoModeUiState.Loaded(
                videoMode = DrmType.DEFAULT,
                deviceDrmSecurityLevel = DrmInfo.WIDEVINE_LEVEL3
            ),
            onDynamicModeSelected = {}
        )
    }
}
