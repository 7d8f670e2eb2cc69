/*
 * Gives composables one entry point to the authentication theme. Each getter reads the current
 * value of a composition local, so it returns what the nearest enclosing provider set and can only
 * be called during composition. Several names map onto the same local: dimens and spacing return
 * what dimensions returns, and drawables, strings, images, resources, icons and buttonTheme return
 * what display returns.
 */
package com.dalrera.android.services.authent.ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable

object AuthentUiTheme {

    val colors: AuthentUiColors
        @Composable @ReadOnlyComposable get() = LocalAuthentColors.current

    val typography: AuthentUiTypography
        @Composable @ReadOnlyComposable get() = LocalTypography.current

    val dimensions: AuthentUiDimensions
        @Composable @ReadOnlyComposable get() = LocalSpacing.current

    val display: AuthentUiDisplay
        @Composable @ReadOnlyComposable get() = LocalComponentStyles.current

    val shapes: AuthentUiShapes
        @Composable @ReadOnlyComposable get() = LocalShapes.current

    /** [dimensions] and [display] under the names the screens read them by. */
    val dimens: AuthentUiDimensions
        @Composable @ReadOnlyComposable get() = LocalSpacing.current

    val drawables: AuthentUiDisplay
        @Composable @ReadOnlyComposable get() = LocalComponentStyles.current

    val spacing: AuthentUiDimensions
        @Composable @ReadOnlyComposable get() = LocalSpacing.current

    val strings: AuthentUiDisplay
        @Composable @ReadOnlyComposable get() = LocalComponentStyles.current

    val images: AuthentUiDisplay
        @Composable @ReadOnlyComposable get() = LocalComponentStyles.current

    val resources: AuthentUiDisplay
        @Composable @ReadOnlyComposable get() = LocalComponentStyles.current

    val icons: AuthentUiDisplay
        @Composable @ReadOnlyComposable get() = LocalComponentStyles.current

    val buttonTheme: AuthentUiDisplay
        @Composable @ReadOnlyComposable get() = LocalComponentStyles.current
}

/** [AuthentUiTheme] under the name the suggestion screen reads it by. */
typealias AuthentTheme = AuthentUiTheme

/**
 * This is another name for the same object, so its members return the currently provided values,
 * not fixed defaults.
 */
typealias AuthentThemeDefaults = AuthentUiTheme
