package com.dalrera.android.services.privacy.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable

/**
 * Contains functions to access the current theme values provided at the call site's position in the
 * hierarchy.
 */
object PrivacyTheme {

    /**
     * Retrieves the current [PrivacyColorScheme] at the call site's position in the hierarchy.
     */
    @get:Composable
    @get:ReadOnlyComposable
    val colorScheme: PrivacyColorScheme
        get() = LocalColorScheme.current

    /**
     * Retrieves the current [PrivacyDimensions] at the call site's position in the hierarchy.
     */
    @get:Composable
    @get:ReadOnlyComposable
    val dimensions: PrivacyDimensions
        get() = LocalDimensions.current

    /**
     * Retrieves the current [PrivacyDisplays] at the call site's position in the hierarchy.
     */
    @get:Composable
    @get:ReadOnlyComposable
    val displays: PrivacyDisplays
        get() = LocalDisplays.current

    /**
     * Retrieves the current [PrivacyDrawables] at the call site's position in the hierarchy.
     */
    @get:Composable
    @get:ReadOnlyComposable
    val drawables: PrivacyDrawables
        get() = LocalDrawables.current

    /**
     * Retrieves the current [PrivacyShapes] at the call site's position in the hierarchy.
     */
    @get:Composable
    @get:ReadOnlyComposable
    val shapes: PrivacyShapes
        get() = LocalShapes.current

    /**
     * Retrieves the current [PrivacyTypography] at the call site's position in the hierarchy.
     */
    @get:Composable
    @get:ReadOnlyComposable
    val typography: PrivacyTypography
        get() = LocalTypography.current

}
