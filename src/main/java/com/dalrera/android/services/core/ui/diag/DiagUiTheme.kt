package com.dalrera.android.services.core.ui.diag

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable

/**
 * A way to get the current theme color, typography and dimensions
 */
@Suppress("unused")
object DiagUiTheme {

    /**
     * Reads the nearest provided composition local, so the value follows the enclosing provider
     * and is readable only during composition.
     */
    val colors: DiagUiColors
        @Composable
        @ReadOnlyComposable
        get() = LocalDiagUiColors.current

    val typography: DiagUiTypography
        @Composable
        @ReadOnlyComposable
        get() = LocalDiagUiTypography.current

    val dimensions: DiagUiDimensions
        @Composable
        @ReadOnlyComposable
        get() = LocalDiagUiDimensions.current
}
