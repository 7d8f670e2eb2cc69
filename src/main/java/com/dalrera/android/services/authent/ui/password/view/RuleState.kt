package com.dalrera.android.services.authent.ui.password.view

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color
import com.dalrera.android.services.authent.ui.theme.AuthentUiTheme

/**
 * Whether a password rule is met; each state supplies its icon and tint from the current theme.
 */
enum class RuleState {
    Validated,
    Unvalidated;

    val icon: Int
        @Composable @ReadOnlyComposable get() = when (this) {
            Validated -> AuthentUiTheme.drawables.ruleValidatedIcon
            Unvalidated -> AuthentUiTheme.drawables.ruleUnvalidatedIcon
        }

    /**
     * Unvalidated tint comes from the Material color scheme's onSurface, not from AuthentUiTheme.
     */
    val tint: Color
        @Composable @ReadOnlyComposable get() = when (this) {
            Validated -> AuthentUiTheme.colors.ruleValidatedTint
            Unvalidated -> MaterialTheme.colorScheme.onSurface
        }
}
