/*
 * Default sizes and spacing for the NPS dialog and screen, read through NpsTheme.dimensions; the
 * foreground image size is left unspecified.
 */
package com.dalrera.android.services.core.ui.nps

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

data class NpsDimensions(
    val dialogElevation: Dp = 6.dp,
    val dialogCloseButtonSize: Dp = 50.dp,
    val dialogHorizontalMargin: Dp = 20.dp,
    val dialogForegroundImageSize: Dp = Dp.Unspecified,
    val screenHorizontalMargin: Dp = 24.dp,
    val screenVerticalSpacing: Dp = 24.dp
)
