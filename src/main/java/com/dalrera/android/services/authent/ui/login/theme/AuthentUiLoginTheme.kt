package com.dalrera.android.services.authent.ui.login.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable

/**
 * Reads the values supplied by the nearest ProvideAuthentUiLoginTheme, or defaults when none
 * encloses the caller.
 */
object AuthentUiLoginTheme {

    val colors: AuthentUiLoginColors
        @Composable
        @ReadOnlyComposable
        get() = colorsLocal.current

    val dimensions: AuthentUiLoginDimensions
        @Composable
        @ReadOnlyComposable
        get() = dimensionsLocal.current

    val display: AuthentUiLoginDisplay
        @Composable
        @ReadOnlyComposable
        get() = displayLocal.current

    /** [display] under the name the reset screens read it by. */
    val strings: AuthentUiLoginDisplay
        @Composable
        @ReadOnlyComposable
        get() = displayLocal.current
}

/** [AuthentUiLoginTheme] under the name the suggestion screen reads it by. */
typealias LoginTheme = AuthentUiLoginTheme
