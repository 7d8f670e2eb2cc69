/*
 * Holds one color in Compose snapshot state. Both color and suggestionCardContainer read that same
 * value, so readers recompose when assignFrom changes it. copy instead builds a separate instance
 * with its own state.
 */
package com.dalrera.android.services.authent.ui.login.theme

import androidx.annotation.RestrictTo
import androidx.compose.runtime.Stable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color

@Stable
class AuthentUiLoginColors @RestrictTo(RestrictTo.Scope.LIBRARY) constructor(color: Color) {

    private val colorState = mutableStateOf(color)
    val color: Color get() = colorState.value
    val suggestionCardContainer: Color get() = colorState.value

    private fun setColor(color: Color) {
        colorState.value = color
    }

    /**
     * Copies only the current color value and keeps this instance's state object, so readers of
     * this instance see the update.
     */
    fun assignFrom(other: AuthentUiLoginColors) {
        setColor(other.color)
    }

    fun copy(color: Color = this.color): AuthentUiLoginColors {
        return AuthentUiLoginColors(color)
    }

}
