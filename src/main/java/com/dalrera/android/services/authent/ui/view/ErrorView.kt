/*
 * Shows an error screen with an optional themed image, an optional title and the message, centred
 * horizontally in a scrollable column on the surface colour. On first composition it also sends
 * the message as an Event to the ReportSink that getEventRepository returns, with the event type
 * and key taken from string resources.
 */
package com.dalrera.android.services.authent.ui.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.resources8.ResourceIds
import com.dalrera.android.services.authent.ui.theme.AuthentUiTheme
import com.dalrera.android.services.common.api.data.Event
import com.dalrera.android.services.common.api.repository.ReportSink

@Composable
fun ErrorView(
    title: String?,
    message: String,
    getEventRepository: () -> ReportSink,
    modifier: Modifier = Modifier,
    values: PaddingValues = PaddingValues(0.dp)
) {

    // Context is read here because the effect block below is not composable and cannot read
    // LocalContext itself.
    val context = LocalContext.current

    // Reports the displayed error message as an event once
    LaunchedEffect(key1 = Unit) {
        // Keyed on Unit, the block runs once when the view enters composition, so a later
        // recomposition with a different message sends no second event; getEventRepository is only
        // invoked inside this effect.
        getEventRepository().addEvent(
            Event.newBuilder()
                .type(context.getString(ResourceIds.Res.error))
                .key(context.getString(ResourceIds.Res.error_event_key))
                .value(message)
                .build()
        )
    }

    Box(modifier = modifier.background(color = MaterialTheme.colorScheme.surface), Alignment.TopStart) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(values).consumeWindowInsets(values).safeDrawingPadding()
                .padding(horizontal = AuthentUiTheme.dimens.horizontalPadding,vertical = 0.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // A null errorImage skips the image; its contentDescription is null, so accessibility
            // services treat it as decorative.
            AuthentUiTheme.drawables.errorImage?.let {
                Image(painter = painterResource(id = it), contentDescription = null, modifier = Modifier.padding(bottom = AuthentUiTheme.dimens.bottomSpacing))
            }
            // A null title drops both the title and its bottom spacing, while the message below is
            // always shown.
            title?.also {
                Text(text = it, modifier = Modifier.padding(bottom = AuthentUiTheme.dimens.bottomSpacing), color = MaterialTheme.colorScheme.onSurface, style = AuthentUiTheme.typography.title, textAlign = TextAlign.Center)
            }
            Text(text = message, color = MaterialTheme.colorScheme.onSurface, style = AuthentUiTheme.typography.body, textAlign = TextAlign.Center)
        }
    }
}
