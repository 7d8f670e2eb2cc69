/*
 * Holds a primary and a secondary color in Compose snapshot state, so composables that read them
 * recompose when copyFrom overwrites them in place, while copy builds a separate instance.
 */
package com.dalrera.android.services.core.ui.diag

import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color

@Stable
class DiagUiColors(
    primary: Color,
    secondary: Color,
) {
    var primary by mutableStateOf(primary)
        private set
    var secondary by mutableStateOf(secondary)
        private set

    fun copy(
        primary: Color = this.primary,
        secondary: Color = this.secondary,
    ) = DiagUiColors(
        primary = primary,
        secondary = secondary,
    )

    fun copyFrom(other: DiagUiColors) {
        primary = other.primary
        secondary = other.secondary
    }
}
