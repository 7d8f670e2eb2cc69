/*
 * Renders a settings screen that lists the device's DRM security level, its CDM version and system
 * id, and the video quality it supports, all driven by a view model's state flow.
 * DeviceSpecificationsScreen gets the view model, logs one view event, and refreshes the data on
 * each resume. It then shows either a full-screen loader or DeviceSpecificationsContent. The
 * content is a scrolling column that may add two warning cards, both built on the private
 * DeviceSpecificationsWarningCard. Only the video-mode override card reacts to a click, and it
 * forwards to the navigation callback passed into the screen.
 */
package com.welvelia.androidtv.rmcsport.app.settings.devicespecifications.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import com.dalrera.android.sport.common.model.player.DrmType
import com.dalrera.android.tv.v2.model.drm.DrmInfo
import com.dalrera.android.tv.v2.model.drm.DrmStatus
import com.welvelia.androidtv.rmcsport.R
import com.welvelia.androidtv.rmcsport.ui.custom.FullScreenLoading
import com.welvelia.androidtv.rmcsport.ui.custom.SportCard
import com.welvelia.androidtv.rmcsport.ui.theme.Dimensions
import com.welvelia.androidtv.rmcsport.ui.theme.RmcSportTheme
import com.welvelia.androidtv.rmcsport.ui.theme.backgroundNavy
import com.welvelia.androidtv.rmcsport.utils.EventTracker
import app.extensions.toDisplayName
import java.util.Locale

/**
 * Screen to display the device specifications.
 */
@Composable
fun DeviceSpecificationsScreen(goToVideoModeScreen: () -> Unit) {
    // viewModel() ties the instance to the current ViewModelStoreOwner. Recompositions therefore
    // get the same view model back, and the factory is only used when no instance exists yet.
    val viewModel = viewModel<DeviceSpecificationsViewModel>(factory = DeviceSpecificationsViewModel.provideFactory())

    // Keyed on Unit, so the view is logged once when the screen enters composition and not again
    // on recomposition.
    LaunchedEffect(Unit) { EventTracker.logView("settings_device_specifications") }

    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on the lifecycle owner, so if the owner changes, the old observer is removed and a new
    // one is registered on the new owner.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                // Adding an observer to a lifecycle that is already resumed replays the events up
                // to ON_RESUME. Refresh therefore also runs on first display, not only when
                // returning to the screen.
                Lifecycle.Event.ON_RESUME -> viewModel.refresh()
                else -> Unit // do nothing
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        // Without removal, the observer would stay registered on the owner and keep calling
        // refresh after the screen has left composition.
        onDispose {
            // Stop observing the lifecycle
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }

    // Each new emission of the state flow triggers a recomposition, and the current value is read
    // here.
    val uiState = viewModel.uiState.collectAsState().value

    // Loading shows a full-screen spinner, while Loaded hands the state and the navigation
    // callback down to the content.
    when (uiState) {
        is DeviceSpecificationsState.Loading -> FullScreenLoading()
        is DeviceSpecificationsState.Loaded -> DeviceSpecificationsContent(uiState, goToVideoModeScreen = goToVideoModeScreen)
    }
}

@Preview(
    showSystemUi = true, name = "Tablet - Land", group = "ScreenSize",
    device = "spec:width=1280dp,height=800dp,dpi=240"
)
@Composable
fun DeviceSpecificationsScreenPreview() = RmcSportTheme {
    // The preview calls the real screen, so it goes through the same view model and factory
    // instead of a fixed Loaded state.
    DeviceSpecificationsScreen(goToVideoModeScreen = {})
}

@Composable
internal fun DeviceSpecificationsContent(
    uiState: DeviceSpecificationsState.Loaded,
    modifier: Modifier = Modifier,
    goToVideoModeScreen: () -> Unit,
) {
    val context = LocalContext.current

    // All Text and Icon children default to white content unless they override it, which contrasts
    // with the navy background.
    CompositionLocalProvider(LocalContentColor provides Color.White) {
        // Padding comes before verticalScroll, so the top spacing belongs to the outer container
        // while the children scroll inside it.
        Column(
            modifier = modifier
                .background(backgroundNavy)
                .padding(top = Dimensions.spacingExtraLarge)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Locale.ROOT makes the uppercase result the same on every device locale, instead of
            // following locale-specific case rules.
            Text(
                text = stringResource(R.string.device_specifications_drm_title)
                    .uppercase(Locale.ROOT),
                modifier = Modifier
                    .padding(bottom = Dimensions.spacingLarge)
                    .padding(horizontal = Dimensions.spacingMedium),
                style = MaterialTheme.typography.headlineSmall
            )
            Text(
                text = uiState.drmSecurityLevel.toDisplayName(context),
                modifier = Modifier.padding(horizontal = Dimensions.spacingMedium),
                style = MaterialTheme.typography.titleMedium
            )
            // A null CDM version or system id is replaced by an empty string, so both format
            // arguments are always filled.
            Text(
                text = stringResource(
                    R.string.device_specifications_drm_versions,
                    uiState.cdmVersion ?: "",
                    uiState.systemId ?: ""
                ),
                modifier = Modifier.padding(horizontal = Dimensions.spacingMedium),
                style = MaterialTheme.typography.bodyLarge
            )

            // The downgrade card appears only for the DOWNGRADED status; every other status adds
            // nothing here.
            if (uiState.drmChangeResult == DrmStatus.DOWNGRADED) {
                WidevineDowngradedView(
                    modifier = Modifier.padding(
                        horizontal = Dimensions.spacingMedium,
                        vertical = Dimensions.spacingLarge
                    )
                )
            }
            Text(
                text = stringResource(R.string.device_specifications_video_title)
                    .uppercase(Locale.ROOT),
                modifier = Modifier
                    .padding(top = Dimensions.spacingSmall, bottom = Dimensions.spacingLarge)
                    .padding(
                        horizontal = Dimensions.spacingMedium
                    ),
                style = MaterialTheme.typography.headlineSmall
            )
            // Puts the label and the quality name side by side; the name comes from the quality's
            // content-description string resource.
            Row(
                modifier = Modifier.padding(
                    horizontal = Dimensions.spacingMedium,
                ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(R.string.device_specifications_video_quality),
                    style = MaterialTheme.typography.bodyLarge
                )
                Text(
                    text = stringResource(uiState.videoQuality.iconContentDescriptionResId),
                    style = MaterialTheme.typography.titleMedium
                )
            }
            // Some video qualities carry no disclaimer; for those the null resource id skips the
            // text entirely.
            uiState.videoQuality.disclaimerResId?.let { messageRes ->
                Text(
                    text = stringResource(messageRes),
                    modifier = Modifier.padding(
                        horizontal = Dimensions.spacingMedium
                    ),
                    style = MaterialTheme.typography.bodyMedium
                )
            }
            // Only shows the video mode override message if Widevine L1 is available and the video mode is not the default one
            if (uiState.drmSecurityLevel == DrmInfo.WIDEVINE_LEVEL1
                && uiState.videoMode != DrmType.DEFAULT
            ) {
                // Tapping the card calls goToVideoModeScreen, which is passed under the name
                // goToPlayerModeScreen.
                VideoModeOverrideDrmSecurityLevelView(
                    goToPlayerModeScreen = goToVideoModeScreen,
                    modifier = Modifier.padding(
                        horizontal = Dimensions.spacingMedium,
                        vertical = Dimensions.spacingSmall
                    )
                )
            }
        }
    }
}

@Preview
@Composable
fun WidevineDowngradedViewPreview() = RmcSportTheme {
    WidevineDowngradedView()
}

/**
 * Purely informational warning: it passes a no-op click and an empty content slot to the shared
 * card.
 */
@Composable
fun WidevineDowngradedView(modifier: Modifier = Modifier) {
    val title: String = stringResource(id = R.string.device_specifications_widevine_downgraded_title)
    val content: String = stringResource(id = R.string.device_specifications_widevine_downgraded_message)
    DeviceSpecificationsWarningCard(
        title = title,
        message = content,
        onClick = {},
        content = {},
        modifier = modifier
    )
}

/**
 * Shared warning layout: a row with a warning icon and the title, then the message followed by the
 * caller's composable slot. The click is handled by SportCard.
 */
@Composable
private fun DeviceSpecificationsWarningCard(
    title: String,
    message: String,
    onClick: () -> Unit,
    content: @Composable () -> Unit,
    modifier: Modifier = Modifier,
) {
    SportCard(modifier = modifier, onClick = onClick) {
        Column(
            modifier = Modifier.padding(Dimensions.spacingLarge),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Color.Unspecified applies no tint, so the drawable keeps its own colors instead
                // of taking the white content color.
                Icon(
                    painter = painterResource(id = R.drawable.ic_warning),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.CenterVertically)
                        .size(24.dp),
                    tint = Color.Unspecified
                )
                Text(
                    text = title,
                    modifier = Modifier
                        .align(Alignment.CenterVertically)
                        .padding(start = Dimensions.tileHeight),
                    style = MaterialTheme.typography.titleMedium
                )
            }
            // The message and the extra content are indented by spacingSmall relative to the icon
            // row.
            Column(
                modifier = Modifier
                    .padding(
                        start = Dimensions.spacingSmall,
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(text = message, style = MaterialTheme.typography.bodyLarge)
                // Slot drawn below the message; both callers in this screen pass an empty lambda,
                // so nothing is added today.
                content()
            }
        }
    }
}

@Preview
@Composable
fun VideoModeOverrideDrmSecurityLevelPreview() = RmcSportTheme {
    VideoModeOverrideDrmSecurityLevelView(goToPlayerModeScreen = {})
}

/**
 * Tells the user that the selected video mode overrides the L1 security level, and offers a way to
 * change it.
 */
@Composable
fun VideoModeOverrideDrmSecurityLevelView(
    modifier: Modifier = Modifier,
    goToPlayerModeScreen: () -> Unit
) {
    val title = stringResource(R.string.device_specifications_video_mode_override_title)
    val content = stringResource(R.string.device_specifications_video_mode_override_message)
    // Unlike the downgrade card, this card forwards its click to the navigation callback, which
    // makes it the actionable one.
    DeviceSpecificationsWarningCard(
        title = title,
        message = content,
        onClick = goToPlayerModeScreen,
        content = {},
        modifier = modifier
    )
}
