package com.dalrera.android.services.authent.ui.rescue

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.staticCompositionLocalOf

object RescueMediaTheme {
    /**
     * Display theme for Rescue Media screen.
     */
    val display: AuthentUiRescueMediaDisplay
        @Composable
        @ReadOnlyComposable
        @JvmName("getDisplay")
        get() {
            // Resolves the nearest provided LocalRescueMediaTheme value, only reading it, hence
            // ReadOnlyComposable.
            return LocalRescueMediaTheme.current
        }
}

/**
 * Composition local holding the [AuthentUiRescueMediaDisplay] provided by [AuthentUiRescueMediaTheme].
 * Without a provider, a default [AuthentUiRescueMediaDisplay] is used.
 */
val LocalRescueMediaTheme = staticCompositionLocalOf { createDefaultTheme() }

/**
 * Provides [theme] to [content]; the theme defaults to [RescueMediaTheme.display].
 */
@Composable
fun AuthentUiRescueMediaTheme(
    theme: AuthentUiRescueMediaDisplay = RescueMediaTheme.display,
    content: @Composable () -> Unit
) {
    // Because the local is static, providing a different theme recomposes all of content, not only
    // the composables that read it.
    CompositionLocalProvider(LocalRescueMediaTheme provides theme) {
        content()
    }
}

private fun createDefaultTheme(): AuthentUiRescueMediaDisplay {
    return AuthentUiRescueMediaDisplay()
}
