package com.dalrera.android.services.authent.ui.rescue

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf

/**
 * Composition local holding the [RescueMediaDisplay] provided by [AuthentUiRescueMediaTheme].
 * Without a provider, a default [RescueMediaDisplay] is used.
 */
val LocalRescueMediaTheme = staticCompositionLocalOf { createDefaultTheme() }

/**
 * Provides [theme] to [content]; the theme defaults to [RescueMediaTheme.getDisplay].
 */
@Composable
fun AuthentUiRescueMediaTheme(
    theme: RescueMediaDisplay = RescueMediaTheme.getDisplay(),
    content: @Composable () -> Unit
) {
    // Because the local is static, providing a different theme recomposes all of content, not only
    // the composables that read it.
    CompositionLocalProvider(LocalRescueMediaTheme provides theme) {
        content()
    }
}

private fun createDefaultTheme(): RescueMediaDisplay {
    return RescueMediaDisplay()
}
