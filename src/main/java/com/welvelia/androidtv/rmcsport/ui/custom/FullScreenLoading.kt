/*
 * Draws one indeterminate circular progress spinner centred over all the space its parent allows.
 */
package com.welvelia.androidtv.rmcsport.ui.custom

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

@Composable
fun FullScreenLoading(modifier: Modifier = Modifier) {
    // fillMaxSize takes the whole area, then wrapContentSize centres the spinner at its own size
    // inside it.
    Box(
        modifier
            .fillMaxSize()
            .wrapContentSize(Alignment.Center)
    ) {
        CircularProgressIndicator()
    }
}
