package com.dalrera.android.services.authent.ui.rescue

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable

object AuthentUiRescueMediaTheme {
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
