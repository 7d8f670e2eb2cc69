/*
 * Defines the authentication UI theme with five static composition locals for colors, typography,
 * dimensions, shapes and display styles. AuthentUiTheme provides values for all five to its
 * content. Its colors default to the dark or light scheme according to the system setting, and
 * both schemes come from factories that draw on a private palette.
 */
package com.dalrera.android.services.authent.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

/**
 * Each default factory runs only when a value is read with no AuthentUiTheme above it, so such
 * reads get the light colors and default-constructed objects. Being static, a change in a provided
 * value recomposes the whole provided content instead of tracking individual readers.
 */
val LocalAuthentColors = staticCompositionLocalOf<AuthentUiColors> { lightColorScheme() }
val LocalTypography = staticCompositionLocalOf { AuthentUiTypography() }
val LocalSpacing = staticCompositionLocalOf { AuthentUiDimensions() }
val LocalShapes = staticCompositionLocalOf { AuthentUiShapes() }
val LocalComponentStyles = staticCompositionLocalOf { AuthentUiDisplay() }


@Composable
fun AuthentUiTheme(
    colors: AuthentUiColors = if (isSystemInDarkTheme()) darkColorScheme() else lightColorScheme(),
    typography: AuthentUiTypography = AuthentUiTheme.typography,
    dimensions: AuthentUiDimensions = AuthentUiTheme.dimensions,
    shapes: AuthentUiShapes = AuthentUiTheme.shapes,
    display: AuthentUiDisplay = AuthentUiTheme.display,
    content: @Composable () -> Unit
) {
    // This object is created once per composition position from the first colors, and copyFrom
    // refreshes it on every recomposition. Content therefore always receives the same object,
    // whose values follow the latest colors argument.
    val internalColors = remember { colors.copy() }
    internalColors.copyFrom(colors)

    CompositionLocalProvider(
        LocalAuthentColors provides internalColors,
        LocalSpacing provides dimensions,
        LocalTypography provides typography,
        LocalShapes provides shapes,
        LocalComponentStyles provides display
    ) {
        content()
    }
}

/**
 * Private palette used only as default arguments of the two scheme factories below.
 */
private val colorPrimaryLight = Color(0xFFD90D25)
private val colorOnPrimary = Color(0xFF02C39A)
private val colorPrimaryDark = Color(0xFF8A8A8A)
private val colorSecondary = Color(0xFFD2D2D2)
private val colorTertiary = Color(0xFFF3F3F4)
private val colorSurfaceVariant = Color(0xFF6E6E73)
private val colorOnSurface = Color(0xFFE45365)
private val colorBackgroundLight = Color(0xFF48DDBD)
private val colorBackgroundDark = Color(0xFF2E2E2E)
private val colorError = Color(0xFFE5E5E5)
private val colorOutline = Color(0xFF6E6E73)

/**
 * Every role has a default, so a caller can override just one; for example,
 * darkColorScheme(primary = Color.Red) keeps the other nine defaults.
 */
fun darkColorScheme(
    primary: Color = colorOnSurface,
    secondary: Color = colorOnSurface,
    background: Color = colorOnSurface,
    surface: Color = colorError,
    onBackground: Color = colorOutline,
    onSurface: Color = colorBackgroundLight,
    error: Color = colorBackgroundLight,
    onError: Color = colorBackgroundDark,
    outline: Color = colorError,
    divider: Color = colorOutline
): AuthentUiColors {
    return AuthentUiColors(
        primary = primary,
        secondary = secondary,
        background = background,
        surface = surface,
        onBackground = onBackground,
        onSurface = onSurface,
        error = error,
        onError = onError,
        outline = outline,
        divider = divider
    )
}

fun lightColorScheme(
    primary: Color = colorPrimaryLight,
    secondary: Color = colorPrimaryLight,
    background: Color = colorPrimaryLight,
    surface: Color = colorSurfaceVariant,
    onBackground: Color = colorSecondary,
    onSurface: Color = colorOnPrimary,
    error: Color = colorOnPrimary,
    onError: Color = colorTertiary,
    outline: Color = Color.Black,
    divider: Color = colorPrimaryDark
): AuthentUiColors {
    return AuthentUiColors(
        primary = primary,
        secondary = secondary,
        background = background,
        surface = surface,
        onBackground = onBackground,
        onSurface = onSurface,
        error = error,
        onError = onError,
        outline = outline,
        divider = divider
    )
}
