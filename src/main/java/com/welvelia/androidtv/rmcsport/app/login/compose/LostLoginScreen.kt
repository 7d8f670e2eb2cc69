/*
 * Shows a full-screen help page for a forgotten login, with a logo, an icon, an uppercase title, a
 * description that embeds a recovery URL, and a QR code of that same URL. The composable asks
 * QrCodeViewModel to generate the code when it enters composition, then observes the view model's
 * qrCode flow. Each new value recomposes the screen, swapping the fallback text for the bitmap
 * once one exists. Horizontal text margins scale with the window width, so wide screens get
 * proportional padding.
 */
package com.welvelia.androidtv.rmcsport.app.login.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalWindowInfo
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.welvelia.androidtv.rmcsport.R
import com.welvelia.androidtv.rmcsport.ui.theme.RmcSportColors
import com.welvelia.androidtv.rmcsport.ui.theme.RmcSportTheme

/**
 * The view model defaults to the one scoped to the nearest ViewModelStoreOwner, so callers and the
 * preview can omit it.
 */
@Composable
fun LostLoginScreen(
    viewModel: QrCodeViewModel = viewModel(),
) {
    // Remembered so the scroll position survives recomposition while the column scrolls on short
    // screens.
    val scrollState: ScrollState = rememberScrollState()
    // One URL feeds the QR code, the description text and the QR image's accessibility label, so
    // changing it here updates all three.
    val url = "https://c.vendor.example/identifiant-oublie"
    val qrCode by viewModel.qrCode.collectAsStateWithLifecycle()
    // containerSize is in pixels, so the raw number is wrapped as dp and divided by density to get
    // real dp; for example, 1920 px at density 2 gives 960.dp.
    val screenWidthDp = LocalWindowInfo.current.containerSize.width.dp / LocalDensity.current.density
    // Adaptation du padding en tablette
    val contentXPadding = if (screenWidthDp > 600.dp)
        // Above 600dp the margin is 10% of the width, so 960.dp gives 96.dp; otherwise it is a
        // fixed 39dp.
        screenWidthDp * 0.10f else 39.dp
    // Kept as a float and converted with .dp where used, giving the logo and the title the same
    // top spacing.
    val textYPadding = 24f

    // Kotlin's uppercase() is locale-invariant, so the title casing ignores device locale rules.
    val wishHyphen: String = stringResource(R.string.lost_login_title).uppercase()
    // Keyed on the constant url, so generation runs once per entry into composition, not on every
    // recomposition.
    LaunchedEffect(url) {
        viewModel.generateQrCode(url)
    }
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(RmcSportColors.highlightColor)
            .verticalScroll(scrollState),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(R.drawable.logo),
            contentDescription = null,
            modifier = Modifier
                .padding(top = textYPadding.dp)
                .width(136.dp)
                .height(49.dp), contentScale = ContentScale.Fit
        )
        Image(
            painter = painterResource(R.drawable.lost_login_icon),
            contentDescription = null,
            modifier = Modifier
                .padding(top = 54.dp)
                .height(32.dp),

        )

        Text(
            text = wishHyphen,
            modifier = Modifier
                .padding(top = textYPadding.dp),
            color = Color.White,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.titleLarge.copy(
                letterSpacing = 0.006.em
            )
        )
        Text(
            text = stringResource(R.string.lost_login_description, url),
            modifier = Modifier
                .padding(top = 14.dp)
                .padding(horizontal = contentXPadding),
            color = Color.White,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyLarge
        )
        // The delegated state cannot be smart-cast, so it is copied to a local before the null
        // check.
        val qrcode = qrCode
        if (qrcode != null) {
            Image(
                bitmap = qrcode.asImageBitmap(),
                contentDescription = stringResource(R.string.lost_login_qr_code_description, url),
                modifier = Modifier
                    .padding(top = 20.dp)
                    .size(200.dp)
            )
        } else {
            // Shown whenever qrCode is null, so the screen still has content while no bitmap is
            // available.
            Text(
                text = stringResource(R.string.lost_login_qr_code_unavailable),
                modifier = Modifier
                    .padding(top = 20.dp)
                    .padding(horizontal = contentXPadding),
                color = Color.White,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyLarge
            )
        }
    }
}


@Preview
@Composable
private fun LostLoginScreenPreview() {
    // Wrapped in the app theme so the MaterialTheme typography used above resolves to the app's
    // styles.
    RmcSportTheme {
        LostLoginScreen()
    }
}
