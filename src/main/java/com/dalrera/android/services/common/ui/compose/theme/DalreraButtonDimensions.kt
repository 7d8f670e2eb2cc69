/*
 * Button sizing values in an immutable data class with dp defaults, so callers override only what
 * differs, for example copy(buttonMinHeight = 36.dp).
 */
package com.dalrera.android.services.common.ui.compose.theme

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

data class DalreraButtonDimensions(
    val primaryButtonElevation: Dp = 4.dp,
    val secondaryButtonElevation: Dp = 0.dp,
    val buttonMinWidth: Dp = 58.dp,
    val buttonMinHeight: Dp = 24.dp,
    val buttonInnerHorizontalPadding: Dp = 15.dp,
    val buttonInnerVerticalPadding: Dp = 15.dp,
    val buttonStrokeWidth: Dp = 1.dp
)
