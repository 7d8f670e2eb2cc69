/*
 * Holds a theme's four colors and a dark flag in Compose mutable state, so composables reading a
 * getter recompose when that value changes. The setters are private, so assignFrom is the only way
 * to change an existing instance, and it copies every value from another instance. copy builds a
 * new instance with its own state and with chosen values replaced. The theme composable uses this
 * pair to keep one long-lived instance and refresh it in place.
 */
package com.dalrera.android.services.core.sfr.ui.application

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Stable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color

/**
 * The annotation's promise holds because every field is snapshot state, so Compose is told of each
 * change.
 */
@Stable
class ApplicationColors(
    primaryColor: Color,
    secondaryColor: Color,
    tertiaryColor: Color,
    background: Color,
    isDark: Boolean,
) {

    private val primaryColor: MutableState<Color> = mutableStateOf(primaryColor)
    private val secondaryColor: MutableState<Color> = mutableStateOf(secondaryColor)
    private val tertiaryColor: MutableState<Color> = mutableStateOf(tertiaryColor)
    private val background: MutableState<Color> = mutableStateOf(background)
    private val isDark: MutableState<Boolean> = mutableStateOf(isDark)

    private fun setBackground(color: Color) {
        background.value = color
    }

    private fun setTertiaryColor(color: Color) {
        tertiaryColor.value = color
    }

    private fun setSecondaryColor(color: Color) {
        secondaryColor.value = color
    }

    private fun setDark(isDark: Boolean) {
        this.isDark.value = isDark
    }

    private fun setPrimaryColor(primaryColor: Color) {
        this.primaryColor.value = primaryColor
    }

    /**
     * The defaults read the current state values, so copy() with no arguments snapshots this
     * instance into a new object; later changes to either one do not reach the other.
     */
    fun copy(
        primaryColor: Color = this.primaryColor.value,
        secondaryColor: Color = this.secondaryColor.value,
        tertiaryColor: Color = this.tertiaryColor.value,
        background: Color = this.background.value,
        isDark: Boolean = this.isDark.value
    ): ApplicationColors = ApplicationColors(
        primaryColor = primaryColor,
        secondaryColor = secondaryColor,
        tertiaryColor = tertiaryColor,
        background = background,
        isDark = isDark
    )

    fun getBackground(): Color {
        return background.value
    }

    fun getTertiaryColor(): Color {
        return tertiaryColor.value
    }

    fun getSecondaryColor(): Color {
        return secondaryColor.value
    }

    fun getPrimaryColor(): Color {
        return primaryColor.value
    }

    fun isDark(): Boolean {
        return isDark.value
    }

    /**
     * Writes each field separately. The default state policy ignores a write of an equal value, so
     * only readers of a value that actually changed recompose.
     */
    fun assignFrom(other: ApplicationColors) {
        setPrimaryColor(other.getPrimaryColor())
        setSecondaryColor(other.getSecondaryColor())
        setTertiaryColor(other.getTertiaryColor())
        setBackground(other.getBackground())
        setDark(other.isDark())
    }

}
