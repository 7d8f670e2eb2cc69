/*
 * Renders the consent settings screen. It gets a ConsentViewModel through its factory, logs a
 * screen view, and switches on the collected ConsentUiState between a full-screen spinner and a
 * centred panel. The panel scrolls and holds a message, the consent URL as text and, when present,
 * a QR code image whose description includes that URL. A preview draws the loaded layout with a
 * default state.
 */
package com.welvelia.androidtv.rmcsport.app.settings.consent

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.lifecycle.viewmodel.compose.viewModel
import com.welvelia.androidtv.rmcsport.R
import com.welvelia.androidtv.rmcsport.ui.custom.FullScreenLoading
import com.welvelia.androidtv.rmcsport.ui.theme.Dimensions
import com.welvelia.androidtv.rmcsport.ui.theme.RmcSportColors
import com.welvelia.androidtv.rmcsport.ui.theme.RmcSportTheme
import com.welvelia.androidtv.rmcsport.utils.EventTracker

@Composable
fun ConsentScreen() {
    // viewModel returns the instance held by the current ViewModelStoreOwner, so recomposition
    // reuses it instead of creating a new one.
    val vm: ConsentViewModel = viewModel(factory = ConsentViewModel.factory)
    
    // Keying on Unit runs the logging once when the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        EventTracker.logView("settings_consent")
    }

    // Each new state emitted by the view model triggers recomposition, and the when covers both
    // sealed cases.
    val uiState by vm.uiState.collectAsState()
    when (uiState) {
        is ConsentUiState.Loading -> FullScreenLoading()
        is ConsentUiState.Loaded -> LoadedContent(uiState as ConsentUiState.Loaded)
    }
}

@Composable
private fun LoadedContent(
    uiState: ConsentUiState.Loaded,
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(RmcSportColors.dimColor),
        contentAlignment = Alignment.Center,
    ) {
        CompositionLocalProvider(
            LocalContentColor provides Color.White,
        ) {
            // The panel takes 60% of the available width, for example 768dp of a 1280dp screen.
            // verticalScroll comes after padding, so content scrolls inside the padded area.
            Column(
                modifier = modifier
                    .fillMaxWidth(0.6f)
                    .background(RmcSportColors.outlineColor)
                    .padding(Dimensions.spacingMedium)
                    .verticalScroll(state = rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(R.string.settings_consent_message),
                    style = MaterialTheme.typography.bodyLarge
                )

                // The bottom padding separates the URL text from the QR image below it.
                Text(
                    text = uiState.consentUrl,
                    modifier = Modifier.padding(bottom = Dimensions.spacingLarge),
                    style = MaterialTheme.typography.bodyLarge,
                )

                // The image is skipped while qrCodeBitmap is null, which is the default for
                // Loaded.
                uiState.qrCodeBitmap?.let {
                    Image(
                        bitmap = it,
                        contentDescription = stringResource(R.string.settings_consent_qr_code_description, uiState.consentUrl),
                        modifier = Modifier.padding(horizontal = Dimensions.tileHeight),
                        contentScale = ContentScale.Inside,
                    )
                }
            }
        }
    }
}

@Preview(
    device = "spec:width=1280dp,height=800dp,dpi=240",
    group = "ScreenSize",
    name = "Tablet - Land",
    showSystemUi = true
)
@Composable
fun ConsentScreenPreview() {
    RmcSportTheme {
        // Default Loaded values mean the preview shows the message and an empty URL line with no
        // QR image.
        LoadedContent(ConsentUiState.Loaded())
    }
}
