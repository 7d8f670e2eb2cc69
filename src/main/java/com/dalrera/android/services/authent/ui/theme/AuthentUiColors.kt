/*
 * Holds a palette of ten colors in Compose snapshot state, so that composables reading any color
 * recompose when it changes in place. The setters are private, so outside code changes colors only
 * through copyFrom, which overwrites the existing holders. copy instead builds a separate
 * instance. The role getters have no storage of their own and always resolve to one of the base
 * colors.
 */
package com.dalrera.android.services.authent.ui.theme

import androidx.annotation.RestrictTo
import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color

@Stable
class AuthentUiColors @RestrictTo(RestrictTo.Scope.LIBRARY) constructor(
    primary: Color,
    secondary: Color,
    background: Color,
    surface: Color,
    onBackground: Color,
    onSurface: Color,
    error: Color,
    onError: Color,
    outline: Color,
    divider: Color
) {
    /**
     * Each color sits in its own state holder, so a composable that read primary is invalidated
     * when copyFrom writes a different value. The private setter leaves copyFrom as the only
     * writer.
     */
    var primary by mutableStateOf(primary)
        private set

    var secondary by mutableStateOf(secondary)
        private set

    var background by mutableStateOf(background)
        private set

    var surface by mutableStateOf(surface)
        private set

    var onBackground by mutableStateOf(onBackground)
        private set

    var onSurface by mutableStateOf(onSurface)
        private set

    var error by mutableStateOf(error)
        private set

    var onError by mutableStateOf(onError)
        private set

    var outline by mutableStateOf(outline)
        private set

    var divider by mutableStateOf(divider)
        private set

    /**
     * These getters read their base color on every access, so after copyFrom replaces
     * onBackground, textColor, labelText and helpText return the new value too.
     */
    val primaryText get() = onBackground
    val textColor get() = onBackground
    val labelText get() = onBackground
    val helpText get() = onBackground
    val iconTint get() = onSurface
    val iconColor get() = onSurface
    val cardContainer get() = surface
    val dividerColor get() = divider
    val ruleValidatedTint get() = primary
    val textButton get() = primary
    val suggestionIcon get() = onSurface
    val suggestionChevron get() = onSurface


    /**
     * The result gets fresh state holders, so later copyFrom calls on either instance do not
     * affect the other.
     */
    fun copy(
        primary: Color = this.primary,
        secondary: Color = this.secondary,
        background: Color = this.background,
        surface: Color = this.surface,
        onBackground: Color = this.onBackground,
        onSurface: Color = this.onSurface,
        error: Color = this.error,
        onError: Color = this.onError,
        outline: Color = this.outline,
        divider: Color = this.divider
    ): AuthentUiColors = AuthentUiColors(
        primary,
        secondary,
        background,
        surface,
        onBackground,
        onSurface,
        error,
        onError,
        outline,
        divider
    )

    // every color, primary and secondary included, is taken from other
    fun copyFrom(other: AuthentUiColors) {
        this.primary = other.primary
        this.secondary = other.secondary
        this.background = other.background
        this.surface = other.surface
        this.onBackground = other.onBackground
        this.onSurface = other.onSurface
        this.error = other.error
        this.onError = other.onError
        this.outline = other.outline
        this.divider = other.divider
    }
}
