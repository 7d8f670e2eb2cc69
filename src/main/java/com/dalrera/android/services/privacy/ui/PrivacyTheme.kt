/*
 * Builds a small Compose theme for the privacy UI out of six composition locals, each with a
 * default used when no provider sits above the caller. The PrivacyTheme object reads those locals.
 * The PrivacyTheme composable provides values to its content, so code inside it sees what was
 * passed in, while code outside falls back to the defaults. Color schemes come from darkColors and
 * lightColors, which differ only in their default colors, and String.applyAllCaps reads the
 * display flags to decide whether to uppercase.
 */
package com.dalrera.android.services.privacy.ui

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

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
        get() = LocalColors.current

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
        get() = LocalFlags.current

    /**
     * Retrieves the current [PrivacyDrawables] at the call site's position in the hierarchy.
     */
    @get:Composable
    @get:ReadOnlyComposable
    val drawables: PrivacyDrawables
        get() = LocalSpacing.current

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

/**
 * Static locals suit values that rarely change: providing a new value recomposes the whole
 * provided content rather than only the readers. LocalColors defaults to lightColors() whatever
 * the system mode; the dark scheme is chosen only by the PrivacyTheme composable's colors default.
 */
val LocalColors = staticCompositionLocalOf { lightColors() }
val LocalTypography = staticCompositionLocalOf { PrivacyTypography() }
val LocalDimensions = staticCompositionLocalOf { PrivacyDimensions() }
val LocalShapes = staticCompositionLocalOf { PrivacyShapes() }
/**
 * LocalSpacing carries PrivacyDrawables and LocalFlags carries PrivacyDisplays; the object's
 * drawables and displays getters read these two.
 */
val LocalSpacing = staticCompositionLocalOf { PrivacyDrawables() }
val LocalFlags = staticCompositionLocalOf { PrivacyDisplays() }

/**
 * Parameters other than colors default to the values currently provided above the call, so a
 * nested PrivacyTheme inherits the outer theme and overrides only what is passed. Colors instead
 * default to darkColors() or lightColors() by system dark mode, ignoring any outer scheme.
 */
@Composable
fun PrivacyTheme(
    colors: PrivacyColorScheme = if (isSystemInDarkTheme()) darkColors() else lightColors(),
    typography: PrivacyTypography = PrivacyTheme.typography,
    dimensions: PrivacyDimensions = PrivacyTheme.dimensions,
    shapes: PrivacyShapes = PrivacyTheme.shapes,
    spacing: PrivacyDrawables = PrivacyTheme.drawables,
    content: @Composable() () -> Unit
) {
    // A single colors instance is kept across recompositions and updated in place
    val rememberedColors = remember { colors.copy() }.apply { copyFrom(colors) }

    // LocalFlags is not provided here, so PrivacyTheme.displays inside content still resolves to
    // an outer provider or the PrivacyDisplays() default.
    CompositionLocalProvider(
        LocalColors provides rememberedColors,
        LocalDimensions provides dimensions,
        LocalTypography provides typography,
        LocalShapes provides shapes,
        LocalSpacing provides spacing,
        content = { content() }
    )
}

/**
 * Make the string uppercase based on the design system flag
 */
@Composable
@ReadOnlyComposable
fun String.applyAllCaps(): String {
    // uppercase() is locale-independent, so with buttonAllCaps true "Accept" becomes "ACCEPT"
    // whatever the device language; with it false the string is returned unchanged.
    return if (PrivacyTheme.displays.buttonAllCaps) this.uppercase() else this
}

/**
 * Arguments go to PrivacyColorScheme by position, so this list must stay in the constructor's
 * order. Defaults are evaluated left to right and many fall back to colorTwo, so one override
 * spreads: darkColors(colorTwo = Color.Yellow) makes colorThree, colorSix and every other
 * colorTwo-based slot yellow, while colorFour stays White.
 */
fun darkColors(
    colorOne: Color = Color.Black,
    colorTwo: Color = Color.White,
    colorThree: Color = colorTwo,
    colorFour: Color = Color.White,
    colorFive: Color = Color.DarkGray,
    colorSix: Color = colorTwo,
    colorSeven: Color = colorTwo,
    colorEight: Color = colorTwo,
    colorNine: Color = colorTwo,
    colorTen: Color = Color.LightGray,
    colorEleven: Color = Color.Transparent,
    colorTwelve: Color = colorTwo,
    colorThirteen: Color = colorTwo,
    colorFourteen: Color = Color.DarkGray,
    colorFifteen: Color = colorTwo,
    colorSixteen: Color = Color.DarkGray,
    colorSeventeen: Color = colorTwo,
    colorEighteen: Color = Color.DarkGray,
    colorNineteen: Color = colorTwo,
    colorTwenty: Color = Color.White,
    colorTwentyOne: Color = Color.White,
    colorTwentyTwo: Color = Color.DarkGray,
    colorTwentyThree: Color = colorTwo,
    colorTwentyFour: Color = Color.Red
): PrivacyColorScheme = PrivacyColorScheme(
    colorOne,
    colorTwo,
    colorThree,
    colorFour,
    colorFive,
    colorSix,
    colorSeven,
    colorEight,
    colorNine,
    colorTen,
    colorEleven,
    colorTwelve,
    colorThirteen,
    colorFourteen,
    colorFifteen,
    colorSixteen,
    colorSeventeen,
    colorEighteen,
    colorNineteen,
    colorTwenty,
    colorTwentyOne,
    colorTwentyTwo,
    colorTwentyThree,
    colorTwentyFour
)

/**
 * Mirrors darkColors with colorOne White and colorTwo Black; colorFour, colorTwenty and
 * colorTwentyOne default to Color.Unspecified here instead of White, and several grays differ.
 */
fun lightColors(
    colorOne: Color = Color.White,
    colorTwo: Color = Color.Black,
    colorThree: Color = colorTwo,
    colorFour: Color = Color.Unspecified,
    colorFive: Color = Color.LightGray,
    colorSix: Color = colorTwo,
    colorSeven: Color = colorTwo,
    colorEight: Color = colorTwo,
    colorNine: Color = colorTwo,
    colorTen: Color = Color.Gray,
    colorEleven: Color = Color.Transparent,
    colorTwelve: Color = colorTwo,
    colorThirteen: Color = colorTwo,
    colorFourteen: Color = Color.LightGray,
    colorFifteen: Color = colorTwo,
    colorSixteen: Color = Color.LightGray,
    colorSeventeen: Color = colorTwo,
    colorEighteen: Color = Color.LightGray,
    colorNineteen: Color = colorTwo,
    colorTwenty: Color = Color.Unspecified,
    colorTwentyOne: Color = Color.Unspecified,
    colorTwentyTwo: Color = Color.LightGray,
    colorTwentyThree: Color = colorTwo,
    colorTwentyFour: Color = Color.Red
): PrivacyColorScheme = PrivacyColorScheme(
    colorOne,
    colorTwo,
    colorThree,
    colorFour,
    colorFive,
    colorSix,
    colorSeven,
    colorEight,
    colorNine,
    colorTen,
    colorEleven,
    colorTwelve,
    colorThirteen,
    colorFourteen,
    colorFifteen,
    colorSixteen,
    colorSeventeen,
    colorEighteen,
    colorNineteen,
    colorTwenty,
    colorTwentyOne,
    colorTwentyTwo,
    colorTwentyThree,
    colorTwentyFour
)
