/*
 * Holds the fixed spacing values for the settings screens; these defaults apply wherever no other
 * dimensions are provided.
 */
package com.dalrera.android.services.core.sfr.ui.settings

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

data class SettingsUiDimensions(
    val screenVerticalPadding: Dp = 14.dp,
    val screenHorizontalPaddingMedium: Dp = 20.dp,
    val screenHorizontalPaddingExpanded: Dp = 32.dp,
    val screenVerticalSpacing: Dp = 24.dp
)
