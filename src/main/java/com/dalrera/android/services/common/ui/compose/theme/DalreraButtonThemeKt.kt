package com.dalrera.android.services.common.ui.compose.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import java.util.Locale

/**
 * Code outside any DalreraButtonTheme reads these light colors, even in system dark mode. A static
 * local recomposes the whole subtree when its provided value changes.
 */
internal val LocalDalreraButtonColors = staticCompositionLocalOf { defaultLightColors() }
internal val LocalDalreraButtonTypography = staticCompositionLocalOf { DalreraButtonTypography() }
internal val LocalDalreraButtonDimensions = staticCompositionLocalOf { DalreraButtonDimensions() }
/**
 * This local holds the shapes.
 */
internal val LocalDalreraButtonIcons = staticCompositionLocalOf { DalreraButtonShapes() }
/**
 * This local holds the displays.
 */
internal val LocalDalreraButtonBorder = staticCompositionLocalOf { DalreraButtonDisplays() }

/**
 * Use this function to make a Composable using the Dalrera Theme.
 *
 * @param colors where you can set your values for the colors
 * @param typography where you can set your values for the [TextStyle]
 */
@Composable
fun DalreraButtonTheme(
    colors: DalreraButtonColors = if (isSystemInDarkTheme()) defaultDarkColors() else defaultLightColors(),
    typography: DalreraButtonTypography = DalreraButtonTheme.typography,
    dimensions: DalreraButtonDimensions = DalreraButtonTheme.dimensions,
    shapes: DalreraButtonShapes = DalreraButtonTheme.shapes,
    displays: DalreraButtonDisplays = DalreraButtonTheme.displays,
    content: @Composable () -> Unit
) {
    // The remembered instance is kept across recompositions and refreshed with the given colors.
    val rememberedColors = remember { colors.copy() }.apply { copyFrom(colors) }
    // The same colors instance is provided on every recomposition. New values reach readers
    // through updateColorsFrom, not through a new provided value.
    CompositionLocalProvider(
        LocalDalreraButtonColors provides rememberedColors,
        LocalDalreraButtonTypography provides typography,
        LocalDalreraButtonDimensions provides dimensions,
        LocalDalreraButtonIcons provides shapes,
        LocalDalreraButtonBorder provides displays,
        content = { content() }
    )
}

/**
 * An ARGB literal with alpha 0xFF, so fully opaque.
 */
private val LightContainerColor = Color(0xFF1D1B20)
/**
 * Integer channels in the 0 to 255 range, with alpha defaulting to opaque.
 */
private val LightOnContainerColor = Color(73, 69, 79)
/**
 * As alpha through Color.copy, 0.38 keeps 38% opacity. It is used for the secondary content
 * defaults as well as the focused and disabled ones.
 */
private const val DisabledContentAlpha = 0.38f
private val DarkContainerColor = Color(202, 196, 208)
private val DarkOnContainerColor = Color(0xFFE6E0E9)
private val DarkOnSurfaceVariantColor = Color(0xFFCAC4D0)

/**
 * The default light theme colors of the Dalrera buttons.
 */
@Suppress("LongParameterList")
internal fun defaultLightColors(
    primaryBackground: Color = Color.Black,
    secondaryBackground: Color = Color.White,
    primaryContent: Color = DarkOnContainerColor,
    secondaryContent: Color = LightOnContainerColor.copy(DisabledContentAlpha),
    tertiaryBackground: Color = Color.Unspecified,
    tertiaryContent: Color = DarkContainerColor,
    disabledBackground: Color = Color.Black,
    focusedBackground: Color = Color.White,
    disabledContent: Color = DarkOnContainerColor.copy(DisabledContentAlpha),
    focusedContent: Color = LightOnContainerColor.copy(DisabledContentAlpha),
    outlineBorder: Color = Color.Unspecified,
    outlineContent: Color = DarkContainerColor,
): DalreraButtonColors =
    DalreraButtonColors(
        primaryBackground = primaryBackground,
        primaryContent = primaryContent,
        secondaryBackground = secondaryBackground,
        secondaryContent = secondaryContent,
        tertiaryBackground = tertiaryBackground,
        tertiaryContent = tertiaryContent,
        disabledBackground = disabledBackground,
        disabledContent = disabledContent,
        focusedBackground = focusedBackground,
        focusedContent = focusedContent,
        outlineBorder = outlineBorder,
        outlineContent = outlineContent,
    )

/**
 * The default dark theme colors of the Dalrera buttons.
 */
@Suppress("LongParameterList")
internal fun defaultDarkColors(
    primaryBackground: Color = Color.White,
    secondaryBackground: Color = Color.DarkGray,
    primaryContent: Color = LightContainerColor,
    secondaryContent: Color = DarkOnSurfaceVariantColor.copy(DisabledContentAlpha),
    tertiaryBackground: Color = Color.Unspecified,
    tertiaryContent: Color = LightOnContainerColor,
    disabledBackground: Color = Color.White,
    focusedBackground: Color = Color(0xFF555555),
    disabledContent: Color = LightContainerColor.copy(DisabledContentAlpha),
    focusedContent: Color = DarkOnSurfaceVariantColor.copy(DisabledContentAlpha),
    outlineBorder: Color = Color.Unspecified,
    outlineContent: Color = LightOnContainerColor,
): DalreraButtonColors =
    DalreraButtonColors(
        primaryBackground = primaryBackground,
        primaryContent = primaryContent,
        secondaryBackground = secondaryBackground,
        secondaryContent = secondaryContent,
        tertiaryBackground = tertiaryBackground,
        tertiaryContent = tertiaryContent,
        disabledBackground = disabledBackground,
        disabledContent = disabledContent,
        focusedBackground = focusedBackground,
        focusedContent = focusedContent,
        outlineBorder = outlineBorder,
        outlineContent = outlineContent,
    )

/**
 * Locale.ROOT keeps the result the same on every device locale. The default argument reads the
 * theme, so calls without it must run inside composition.
 */
@Composable
@ReadOnlyComposable
fun String.applyAllCaps(allCaps: Boolean = DalreraButtonTheme.displays.buttonAllCaps) =
    if (allCaps) uppercase(Locale.ROOT) else this

/**
 * Only the exact Color.Transparent value returns false. Color.Unspecified, or another color with
 * zero alpha but different channels, returns true.
 */
fun Color.isNotTransparent() = this != Color.Transparent
