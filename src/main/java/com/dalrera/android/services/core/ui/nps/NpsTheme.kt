package com.dalrera.android.services.core.ui.nps

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable

/**
 * Object to access NpsTheme values
 * Use `NpsTheme.[value]` in a composable to retrieve themed values
 */
object NpsTheme {

    /**
     * Retrieves the current [NpsColors] at the call site's position in the hierarchy.
     */
    val colorScheme: NpsColors
        /**
         * Each getter only reads a CompositionLocal, hence ReadOnlyComposable; the value comes
         * from the nearest provider above the calling composable.
         */
        @Composable
        @ReadOnlyComposable
        get() = localNpsColors.current

    /**
     * Retrieves the current [NpsDimensions] at the call site's position in the hierarchy.
     */
    val dimensions: NpsDimensions
        @Composable
        @ReadOnlyComposable
        get() = localNpsDimensions.current

    /**
     * Retrieves the current [NpsDisplays] at the call site's position in the hierarchy.
     */
    val displays: NpsDisplays
        @Composable
        @ReadOnlyComposable
        get() = localNpsElevation.current

    /**
     * Retrieves the current [NpsShapes] at the call site's position in the hierarchy.
     */
    val shapes: NpsShapes
        @Composable
        @ReadOnlyComposable
        get() = localNpsShapes.current

    /**
     * Retrieves the current [NpsTypography] at the call site's position in the hierarchy.
     */
    val typography: NpsTypography
        @Composable
        @ReadOnlyComposable
        get() = localNpsTypography.current
}
