/*
 * Shows a first-time login screen with a message and a full-width button, both formatted from the
 * same UiText, inside a width-capped, scrollable column. On composition it hands a report sink
 * provider and a message resource to EventViewEffect. The button passes the composition's Context
 * to onLoginClick, which by default starts a deep-link activity. The defaults for the click action
 * and the sink come from the private functions at the end, and callers can replace them with their
 * own lambdas.
 */
package com.dalrera.android.services.authent.ui.vinci

import android.content.Context
import android.content.Intent
import androidx.annotation.StringRes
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
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.adaptive.currentWindowAdaptiveInfo
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import authentication.Authentication
import app.resources8.ResourceIds
import com.dalrera.android.services.authent.ui.login.theme.AuthentUiLoginTheme
import com.dalrera.android.services.authent.ui.theme.AuthentUiTheme
import com.dalrera.android.services.authent.ui.theme.getHorizontalScreenPadding
import com.dalrera.android.services.authent.ui.utils.EventViewEffect
import com.dalrera.android.services.authent.ui.utils.UiText
import com.dalrera.android.services.authent.utils.buildSfrDeepLinkIntent
import com.dalrera.android.services.common.api.repository.ReportSink
import com.dalrera.android.services.common.ui.compose.theme.DalreraPrimaryButton as PrimaryButton

/**
 * Renders the screen with every default inside the app theme.
 */
@Preview
@Composable
private fun LoginFirstTimePreview() {
    AuthentUiTheme {
        LoginFirstTimeScreen()
    }
}

/**
 * The text argument is the format argument for both the message and the button label. The
 * contentPadding is applied as padding and then marked as consumed insets.
 */
@Composable
fun LoginFirstTimeScreen(modifier: Modifier = Modifier, text: UiText = UiText.ResourceText(ResourceIds.ResIdGroupThree.defaultText), onLoginClick: (Context) -> Unit = ::launchActivityFrom, contentPadding : PaddingValues = PaddingValues(0.dp),
    repositoryProvider: () -> ReportSink = ::provideRepository, @StringRes messageRes: Int = ResourceIds.ResIdGroupThree.defaultMessage) {

    val context = LocalContext.current
    // The padding follows the current window size class, so wider windows can get a different
    // horizontal margin.
    val horizontalPadding = getHorizontalScreenPadding(currentWindowAdaptiveInfo().windowSizeClass)

    // Both the provider lambda and the resource id are passed through unchanged. What happens with
    // them is up to EventViewEffect.
    EventViewEffect(repositoryProvider, messageRes)

    // The top-centred alignment keeps the width-capped column in the middle of wide screens.
    Box(modifier = modifier.fillMaxSize(), contentAlignment = Alignment.TopCenter) {
        // Modifier order matters here. widthIn comes before fillMaxWidth so the fill stops at
        // maxWidth. verticalScroll comes before the paddings so the padding scrolls with the
        // content. consumeWindowInsets follows contentPadding so that safeDrawingPadding does not
        // add those insets a second time.
        Column(
            modifier = Modifier
                .widthIn(
                    max = AuthentUiTheme.dimensions.maxWidth
                )
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
                .padding(contentPadding)
                .consumeWindowInsets(contentPadding)
                .safeDrawingPadding()
                .padding(horizontal = horizontalPadding, vertical = AuthentUiTheme.dimensions.verticalPadding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(ResourceIds.ResIdGroupThree.firstTimeMessage, text.asString()),
                modifier = Modifier.padding(bottom = AuthentUiTheme.dimensions.verticalPadding),
                style = MaterialTheme.typography.bodyMedium
            )
            PrimaryButton(
                text = stringResource(ResourceIds.ResIdGroupThree.firstTimeButton, text.asString()),
                onClick = { onLoginClick(context) },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = AuthentUiLoginTheme.dimensions.spacing)
            )
        }
    }
}

/**
 * This is the default click action. It builds the deep-link intent with a null argument and starts
 * it from the Context passed in.
 */
private fun launchActivityFrom(context: Context) {

    val intent: Intent = buildSfrDeepLinkIntent(null)
    context.startActivity(intent)

}

/**
 * The Authentication lookup runs only when the provider is invoked, not when this function is
 * picked as the default.
 */
private fun provideRepository() : ReportSink {
    return Authentication.requireInstance().callback.repository
}
