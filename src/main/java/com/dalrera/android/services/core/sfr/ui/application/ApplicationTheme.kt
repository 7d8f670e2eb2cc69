package com.dalrera.android.services.core.sfr.ui.application

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable

/**
 * Each getter returns the value from the nearest enclosing ApplicationTheme, or the local's
 * default when there is none. Being read-only composables, they only read the composition.
 */
object ApplicationTheme {
    /**
     * Retrieves the current [ApplicationColors] at the call site's position in the hierarchy.
     */
    val colors: ApplicationColors
        @Composable
        @ReadOnlyComposable
        get() = LocalApplicationColors.current

    /**
     * Retrieves the current [ApplicationDimensions] at the call site's position in the hierarchy.
     */
    val dimensions: ApplicationDimensions
        @Composable
        @ReadOnlyComposable
        get() = LocalApplicationDimensions.current

    /**
     * Retrieves the current [ApplicationTypography] at the call site's position in the hierarchy.
     */
    val typography: ApplicationTypography
        @Composable
        @ReadOnlyComposable
        get() = LocalTypography.current
}
