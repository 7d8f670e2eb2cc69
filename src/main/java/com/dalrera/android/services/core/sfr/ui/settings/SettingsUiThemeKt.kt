/*
 * Provides settings dimensions to composable content and derives layout values from them.
 * SettingsTheme installs a SettingsUiDimensions through a static composition local. The padding
 * and spacer helpers read it back through SettingsUiTheme, so they get the nearest provided value,
 * or the defaults when no theme wraps them.
 */
package com.dalrera.android.services.core.sfr.ui.settings

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.window.core.layout.WindowSizeClass

/**
 * Because this local is static, changing the provided value recomposes the whole subtree instead
 * of only the places that read it.
 */
internal val LocalSettingsDimensions: ProvidableCompositionLocal<SettingsUiDimensions> =
    staticCompositionLocalOf { SettingsUiDimensions() }

@Composable
fun SettingsTheme(
    dimensions: SettingsUiDimensions = SettingsUiTheme.dimensions,
    content: @Composable () -> Unit
) {
    CompositionLocalProvider(LocalSettingsDimensions provides dimensions) {
        content()
    }
}

// Windows at least 600dp wide and 480dp tall use the expanded horizontal padding
@Composable
fun WindowSizeClass.getHorizontalScreenPadding(): Dp =
    if (isAtLeastBreakpoint(600, 480)) {
        SettingsUiTheme.dimensions.screenHorizontalPaddingExpanded
    } else {
        SettingsUiTheme.dimensions.screenHorizontalPaddingMedium
    }

/**
 * Gap between two groups of settings items.
 */
@Composable
fun SettingsItemSpacer() {
    Spacer(Modifier.height(SettingsUiTheme.dimensions.screenVerticalSpacing))
}
