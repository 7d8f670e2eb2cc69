/*
 * Defines a Compose theme in which NpsTheme publishes a colour palette, typography, dimensions,
 * shapes and displays to its content through static composition locals. The public getters expose
 * those private locals for reading, and lightColors and darkColors build the two palettes. The
 * colours pass through a remembered holder that is refreshed from the colors argument on each
 * recomposition, so the same holder object is provided every time.
 */
@file:JvmName("NpsThemeKt")

package com.dalrera.android.services.core.ui.nps

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

/**
 * Read-only getters over the private locals, so callers can read the theme values but cannot
 * create their own locals of these types.
 */
val localNpsColors: ProvidableCompositionLocal<NpsColors> get() = LocalNpsColors
val localNpsTypography: ProvidableCompositionLocal<NpsTypography> get() = LocalNpsTypography
val localNpsDimensions: ProvidableCompositionLocal<NpsDimensions> get() = LocalNpsDimensions
val localNpsShapes: ProvidableCompositionLocal<NpsShapes> get() = LocalNpsShapes
/**
 * Exposes NpsDisplays, not an elevation type; it is paired with the displays parameter of
 * NpsTheme.
 */
val localNpsElevation: ProvidableCompositionLocal<NpsDisplays> get() = LocalNpsElevation

/**
 * The default colours follow the system dark-mode setting at the time of composition; passing
 * colors explicitly overrides that choice.
 */
@Composable
fun NpsTheme(
        colors: NpsColors = if (isSystemInDarkTheme()) darkColors() else lightColors(),
        typography: NpsTypography = NpsTheme.typography,
        dimensions: NpsDimensions = NpsTheme.dimensions,
        shapes: NpsShapes = NpsTheme.shapes,
        displays: NpsDisplays = NpsTheme.displays,
        content: @Composable() () -> Unit
) {
    // Holder for the colors, created once and then updated in place on each recomposition
    val themedColors = remember { colors.copy() }

    /* Update the holder's values */
    themedColors.copyFrom(colors)

    // Providing values to static locals means a changed value recomposes the whole content
    // subtree, not only the places that read it.
    CompositionLocalProvider(
            LocalNpsColors provides themedColors,
            LocalNpsTypography provides typography,
            LocalNpsDimensions provides dimensions,
            LocalNpsShapes provides shapes,
            LocalNpsElevation provides displays,
            content = { content() }
    )
}

/**
 * accent defaults to primary, and onSecondaryButton and onAction default to onPrimary, so
 * lightColors(primary = Color.Red) also gives a red accent unless accent is passed. The arguments
 * go to NpsColors by position, so their order must match its constructor, because a swap of two
 * Color values would still compile.
 */
fun lightColors(
        primary: Color = Color.White,
        onPrimary: Color = Color.Black,
        primaryVariant: Color = Color.Unspecified,
        surface: Color = Color.White,
        onSurface: Color = Color.Black,
        background: Color = Color(0xFFE4E4E3),
        onBackground: Color = Color.Black,
        onNavBar: Color = Color.Black,
        navbarSelection: Color = Color.White,
        strokeButton: Color = Color(0xFF999999),
        brand: Color = Color(0xFFEEEEEE),
        accent: Color = primary,
        secondaryButton: Color = Color.Gray,
        onSecondaryButton: Color = onPrimary,
        onAction: Color = onPrimary,
        actionBackground: Color = Color.LightGray,
) =
        NpsColors(
                primary,
                onPrimary,
                primaryVariant,
                surface,
                onSurface,
                background,
                onBackground,
                onNavBar,
                navbarSelection,
                strokeButton,
                brand,
                accent,
                secondaryButton,
                onSecondaryButton,
                onAction,
                actionBackground,
        )

/**
 * Same parameter order and fallback rules as lightColors, with darker defaults.
 */
fun darkColors(
        primary: Color = Color(0xFF42424F),
        onPrimary: Color = Color.White,
        primaryVariant: Color = Color(0xFF666666),
        surface: Color = Color.Black,
        onSurface: Color = Color.White,
        background: Color = Color(0xFF333333),
        onBackground: Color = Color(0xFF555555),
        onNavBar: Color = Color.White.copy(alpha = 0.8f),
        navbarSelection: Color = Color.White,
        strokeButton: Color = Color(0xFF999999),
        brand: Color = Color(0xFF363030),
        accent: Color = primary,
        secondaryButton: Color = Color.Gray,
        onSecondaryButton: Color = onPrimary,
        onAction: Color = onPrimary,
        actionBackground: Color = Color.Gray,
) =
        NpsColors(
                primary,
                onPrimary,
                primaryVariant,
                surface,
                onSurface,
                background,
                onBackground,
                onNavBar,
                navbarSelection,
                strokeButton,
                brand,
                accent,
                secondaryButton,
                onSecondaryButton,
                onAction,
                actionBackground,
        )

/**
 * The fallback for content outside NpsTheme is always the light palette, whatever the system
 * theme.
 */
private val LocalNpsColors = staticCompositionLocalOf {
    com.dalrera.android.services.core.ui.nps.lightColors()
}
/**
 * Each local falls back to a default-constructed value when no NpsTheme is above the reader.
 */
private val LocalNpsTypography = staticCompositionLocalOf { NpsTypography() }
private val LocalNpsDimensions = staticCompositionLocalOf { NpsDimensions() }
private val LocalNpsShapes = staticCompositionLocalOf { NpsShapes() }
private val LocalNpsElevation = staticCompositionLocalOf { NpsDisplays() }
