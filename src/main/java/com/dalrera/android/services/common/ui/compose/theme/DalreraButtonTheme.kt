/*
 * Gives one access point to the current button theme values, each read from a composition local.
 * The getters are composable and read-only, so they can only be called during composition and
 * return the nearest provided value.
 */
package com.dalrera.android.services.common.ui.compose.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable

object DalreraButtonTheme {
    val colorScheme @Composable @ReadOnlyComposable get() = LocalDalreraButtonColors.current
    val typography @Composable @ReadOnlyComposable get() = LocalDalreraButtonTypography.current
    val shapes @Composable @ReadOnlyComposable get() = LocalDalreraButtonIcons.current
    val dimensions @Composable @ReadOnlyComposable get() = LocalDalreraButtonDimensions.current
    val displays @Composable @ReadOnlyComposable get() = LocalDalreraButtonBorder.current
}
