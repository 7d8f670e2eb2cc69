/*
 * Fixed dp sizes for tiles and a four-step spacing scale, each double the last.
 */
package com.welvelia.androidtv.rmcsport.ui.theme

import androidx.compose.ui.unit.dp

object Dimensions {
    val tileWidth = 135.dp
    val tileHeight = 191.dp

    val spacingSmall = 8.dp
    val spacingMedium = 16.dp
    val spacingLarge = 32.dp
    val spacingExtraLarge = 64.dp
}
