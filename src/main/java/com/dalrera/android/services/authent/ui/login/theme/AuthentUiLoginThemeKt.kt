/*
 * Defines the three composition locals behind AuthentUiLoginTheme and the composable that provides
 * them. Each local falls back to a default instance when no value is provided.
 * ProvideAuthentUiLoginTheme keeps one remembered colors object and overwrites its state with the
 * given colors on every recomposition.
 */
package com.dalrera.android.services.authent.ui.login.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.graphics.Color

/**
 * The locals are static, so providing a different object recomposes the whole subtree. Reusing the
 * same colors object means color changes travel through its state instead.
 */
val colorsLocal = staticCompositionLocalOf { defaultColors() }
val dimensionsLocal = staticCompositionLocalOf { defaultDimensions() }
val displayLocal = staticCompositionLocalOf { defaultDisplay() }

/**
 * Dimensions and display default to the values already in scope, so a nested call keeps the outer
 * theme's settings unless they are passed.
 */
@Composable
fun ProvideAuthentUiLoginTheme(
    colors: AuthentUiLoginColors = if (isSystemInDarkTheme()) createColors() else createColorsCopy(),
    dimensions: AuthentUiLoginDimensions = AuthentUiLoginTheme.dimensions,
    display: AuthentUiLoginDisplay = AuthentUiLoginTheme.display,
    content: @Composable () -> Unit
) {
        // Keep one remembered instance and refresh its state from the given colors
        val colorPalette = remember { colors.copy() }.apply { assignFrom(colors) }

        CompositionLocalProvider(
            colorsLocal provides colorPalette,
            dimensionsLocal provides dimensions,
            displayLocal provides display
        ) {
            content()
        }
}

/**
 * Both factories wrap the given color and default to Color.Unspecified.
 */
fun createColors(color: Color = Color.Unspecified) = AuthentUiLoginColors(color = color)
fun createColorsCopy(color: Color = Color.Unspecified) = AuthentUiLoginColors(color = color)

private fun defaultColors() = createColorsCopy()
private fun defaultDimensions() = AuthentUiLoginDimensions()
private fun defaultDisplay() = AuthentUiLoginDisplay()
