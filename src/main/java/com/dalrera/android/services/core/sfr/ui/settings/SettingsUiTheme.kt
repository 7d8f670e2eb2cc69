/*
 * Exposes the settings dimensions currently provided in the composition, read through a static
 * composition local.
 */
package com.dalrera.android.services.core.sfr.ui.settings

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable

object SettingsUiTheme {
    val dimensions: SettingsUiDimensions
        @Composable
        @ReadOnlyComposable
        get() = LocalSettingsDimensions.current
}
