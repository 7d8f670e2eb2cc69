/*
 * Supplies one shared composable that shows the background-restricted message from string
 * resources as full-width, centre-aligned text.
 */
package com.dalrera.android.services.core.ui.config

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.resources2.ResourceIds

object BackgroundRestrictedDialogSingletons {
    /**
     * Stored as a lambda value, so callers pass or invoke this one instance as the message body.
     */
    val composable: @Composable () -> Unit = {
        Text(
            text = stringResource(id = ResourceIds.StringIds.backgroundRestrictedMessage),
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center
        )
    }
}
