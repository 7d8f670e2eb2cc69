/*
 * Shows a progress spinner centred in a Box, which accessibility services see as a single node
 * described by the loading_description string.
 */
package com.dalrera.android.services.authent.ui.view

import androidx.compose.foundation.layout.Box
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import app.resources8.ResourceIds

@Composable
fun LoadingView(modifier : Modifier = Modifier) {
    val desc = stringResource(id = ResourceIds.Res.loading_description)
    // clearAndSetSemantics drops the indicator's own semantics, so only desc is announced; desc is
    // resolved above because this lambda is not composable.
    Box(modifier = modifier.clearAndSetSemantics {
        contentDescription = desc
    }, Alignment.TopStart) {
        CircularProgressIndicator(
                modifier = Modifier.align(alignment = Alignment.Center)
        )
    }
}
