/*
 * Default spacing sizes for the diagnostics screens, in dp.
 */
package com.dalrera.android.services.core.ui.diag

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

data class DiagUiDimensions(
    val maxWidthOnTablet: Dp = 800.dp,

    val screenVerticalPadding: Dp = 14.dp,

    val screenHorizontalPaddingMedium: Dp = 20.dp,

    val screenHorizontalPaddingExpanded: Dp = 32.dp,

    val settingsHeaderHorizontalSpacing: Dp = 12.dp,

    val settingsHeaderVerticalPadding: Dp = 12.dp,
    val screenVerticalSpacing: Dp = 24.dp,

    val buttonsVerticalSpacing: Dp = 4.dp
) {
    /**
     * The getters below are aliases over the constructor values: spacingMedium and verticalPadding
     * both return screenVerticalPadding (14.dp by default), so changing one constructor value
     * moves every alias built on it.
     */
    val spacing get() = settingsHeaderHorizontalSpacing
    val spacingMedium get() = screenVerticalPadding
    val spacingLarge get() = screenVerticalSpacing
    val horizontalPadding get() = screenHorizontalPaddingMedium
    val verticalPadding get() = screenVerticalPadding
    val itemVerticalPadding get() = settingsHeaderVerticalPadding
}
