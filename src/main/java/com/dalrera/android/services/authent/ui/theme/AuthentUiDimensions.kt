/*
 * Holds immutable dp sizes with defaults for screen padding, spacing, tablet width, elevation,
 * field radius and divider thickness. Because it is a data class, a theme can override one value
 * with copy(verticalPadding = 16.dp). The many getters below only alias five of the stored values,
 * so such an override also changes every alias that reads it.
 */
package com.dalrera.android.services.authent.ui.theme

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

data class AuthentUiDimensions(
    val screenHorizontalPaddingMedium: Dp = 20.dp,
    val screenHorizontalPaddingExpanded: Dp = 32.dp,
    val screenVerticalPadding: Dp = 14.dp,
    val horizontalPadding: Dp = 30.dp,
    val verticalPadding: Dp = 14.dp,
    val maxWidthOnTablet: Dp = 800.dp,
    val paddingBetweenTitleAndDescription: Dp = 21.dp,
    val cardElevation: Dp = 0.dp,
    val outlinedTextFieldRadius: Dp = 12.dp,
    val dividerThickness: Dp = 1.dp
) {
    /**
     * spacing, itemSpacing, medium, size and the other aliases reading verticalPadding all return
     * 14.dp by default, so none of them can differ from another without changing verticalPadding
     * itself.
     */
    val spacing get() = verticalPadding
    val verticalSpacing get() = verticalPadding
    val itemSpacing get() = verticalPadding
    val spacingMedium get() = verticalPadding
    /**
     * spacingLarge and large return horizontalPadding (30.dp by default), not
     * screenHorizontalPaddingMedium (20.dp).
     */
    val spacingLarge get() = horizontalPadding
    /**
     * contentSpacing, headingSpacing and titleBottomPadding all follow
     * paddingBetweenTitleAndDescription, which is 21.dp by default.
     */
    val contentSpacing get() = paddingBetweenTitleAndDescription
    val bottomSpacing get() = verticalPadding
    val verticalScreenPadding get() = screenVerticalPadding
    val maxContentWidth get() = maxWidthOnTablet
    val maxWidth get() = maxWidthOnTablet
    val contentMaxWidth get() = maxWidthOnTablet
    val medium get() = verticalPadding
    val large get() = horizontalPadding
    val textHorizontalPadding get() = verticalPadding
    val bottomPadding get() = verticalPadding
    val headingSpacing get() = paddingBetweenTitleAndDescription
    val sectionSpacing get() = verticalPadding
    val size get() = verticalPadding
    val infoBottomPadding get() = verticalPadding
    val logoTopPadding get() = verticalPadding
    val titleBottomPadding get() = paddingBetweenTitleAndDescription
    val iconTextSpacing get() = verticalPadding
}
