/*
 * Supplies the diagnostics theme to composables through three static composition locals, for
 * colors, typography and dimensions. DiagTheme provides values to its content. When no colors are
 * passed, it picks dark or light colors from the system setting. It also reuses the enclosing
 * typography and dimensions unless they are passed. DiagUiTheme reads whatever the nearest
 * provider set, or the locals' defaults outside any provider. A window-size helper picks
 * horizontal padding from the current dimensions.
 */
package com.dalrera.android.services.core.ui.diag

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.window.core.layout.WindowSizeClass

/**
 * A way to get the current theme color, typography and dimensions
 */
@Suppress("unused")
object DiagUiTheme {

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

@Composable
public fun DiagTheme(
    colors: DiagUiColors = if (isSystemInDarkTheme()) createDarkColors() else createLightColors(),
    typography: DiagUiTypography = DiagUiTheme.typography,
    dimens: DiagUiDimensions = DiagUiTheme.dimensions,
    content: @Composable () -> Unit,
) {
    // The remembered instance keeps its identity across recompositions while copyFrom writes the
    // new colors into its snapshot state. A color change then recomposes only the readers of those
    // colors, instead of replacing the static local, which would recompose all of the content.
    val rememberedColors = remember { colors.copy() }.apply { copyFrom(colors) }
    CompositionLocalProvider(
        LocalDiagUiColors provides rememberedColors,
        LocalDiagUiDimensions provides dimens,
        LocalDiagUiTypography provides typography,
        content = { content() }
    )
}

private val lightColor = Color(0xFFD90D25)
private val darkColor = Color(0xFFE45365)

internal val LocalDiagUiColors = staticCompositionLocalOf { createLightColors() }
internal val LocalDiagUiTypography = staticCompositionLocalOf { DiagUiTypography() }
internal val LocalDiagUiDimensions = staticCompositionLocalOf { DiagUiDimensions() }


public fun createDarkColors(
    primary: Color = darkColor,
    secondary: Color = darkColor
): DiagUiColors = DiagUiColors(primary = primary, secondary = secondary)

public fun createLightColors(
    primary: Color = lightColor,
    secondary: Color = lightColor
): DiagUiColors = DiagUiColors(primary = primary, secondary = secondary)

@Composable
internal fun WindowSizeClass.getHorizontalScreenPadding(): Dp =
    // Wider padding once the window reaches the 600 x 480 dp breakpoint
    if (isAtLeastBreakpoint(
            widthDpBreakpoint = 600,
            heightDpBreakpoint = 480
        )
    ) {
        // A window at least 600 dp wide and 480 dp tall gets 32.dp with the default dimensions,
        // while a 400 dp wide window gets 20.dp.
        DiagUiTheme.dimensions.screenHorizontalPaddingExpanded
    } else {
        DiagUiTheme.dimensions.screenHorizontalPaddingMedium
    }
