package com.dalrera.android.services.authent.ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable

/**
 * Each getter returns the value from the nearest provider of its CompositionLocal and can be
 * called only from composable code.
 */
object AuthentUiTheme {

    val colors: AuthentUiColors
        @Composable @ReadOnlyComposable get() = LocalAuthentColors.current

    val typography: AuthentUiTypography
        @Composable @ReadOnlyComposable get() = LocalTypography.current

    val dimensions: AuthentUiDimensions
        @Composable @ReadOnlyComposable get() = LocalSpacing.current

    val display: AuthentUiDisplay
        @Composable @ReadOnlyComposable get() = LocalComponentStyles.current

    val shapes: AuthentUiShapes
        @Composable @ReadOnlyComposable get() = LocalShapes.current
}
