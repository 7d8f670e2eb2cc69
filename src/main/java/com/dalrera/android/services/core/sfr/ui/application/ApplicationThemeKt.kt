/*
 * Supplies colors, typography and dimensions to a composable subtree through static composition
 * locals, and provides the color factories. ApplicationTheme picks light or dark colors from the
 * system setting unless some are passed in, inherits typography and dimensions from any enclosing
 * theme, and provides all three to content. The locals' own defaults (dark colors plus default
 * typography and dimensions) apply only when no theme encloses the reader.
 */
@file:JvmName("ApplicationThemeKt")

package com.dalrera.android.services.core.sfr.ui.application

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

/**
 * Every reader below a static provider recomposes when the provided instance changes. The colors
 * avoid this by keeping one instance and changing only its state.
 */
val LocalApplicationColors = staticCompositionLocalOf { createPreviewColors() }

val LocalTypography = staticCompositionLocalOf { createDefaultTypography() }

val LocalApplicationDimensions = staticCompositionLocalOf { createDefaultDimensions() }

/**
 * Typography and dimensions default to the enclosing theme's values, so a nested theme overrides
 * only what it passes.
 */
@Composable
fun ApplicationTheme(
    colors: ApplicationColors = if (isSystemInDarkTheme()) createDarkColors() else createLightColors(),
    typography: ApplicationTypography = ApplicationTheme.typography,
    dimensions: ApplicationDimensions = ApplicationTheme.dimensions,
    content: @Composable () -> Unit,
) {
    // One remembered instance is kept and its state is updated from the given colors.
    val colorsUpdatedOnly = remember { colors.copy() }
    // This runs on every recomposition and copies the latest argument into the remembered
    // instance. Because the provided object never changes, only composables reading a changed
    // color recompose, not the whole subtree.
    colorsUpdatedOnly.assignFrom(colors)
    CompositionLocalProvider(
        LocalApplicationColors provides colorsUpdatedOnly,
        LocalApplicationDimensions provides dimensions,
        LocalTypography provides typography,
    ) {
        content()
    }
}

private fun createDefaultDimensions(): ApplicationDimensions {
    return ApplicationDimensions()
}

private fun createDefaultTypography(): ApplicationTypography {
    return ApplicationTypography()
}

/**
 * Used only as the fallback when colors are read outside any theme.
 */
private fun createPreviewColors(): ApplicationColors {
    return createDarkColors()
}

/**
 * The light and dark sets differ only in their default colors and the isDark flag, which is fixed
 * here whatever colors are passed.
 */
fun createLightColors(
    primaryColor: Color = Color.LightGray,
    secondaryColor: Color = Color.White,
    tertiaryColor: Color = Color.White,
    background: Color = Color.White,
): ApplicationColors {
    return ApplicationColors(
        primaryColor = primaryColor,
        secondaryColor = secondaryColor,
        tertiaryColor = tertiaryColor,
        background = background,
        isDark = false
    )
}

fun createDarkColors(
    primaryColor: Color = Color.DarkGray,
    secondaryColor: Color = Color.Black,
    tertiaryColor: Color = Color.Black,
    background: Color = Color.Black,
): ApplicationColors {
    return ApplicationColors(
        primaryColor = primaryColor,
        secondaryColor = secondaryColor,
        tertiaryColor = tertiaryColor,
        background = background,
        isDark = true
    )
}
