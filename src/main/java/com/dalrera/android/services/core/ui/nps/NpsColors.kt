/*
 * Holds a palette of sixteen colors as Compose snapshot state, so composables that read any slot
 * recompose when that slot changes. Slots are set by the constructor and afterwards only by
 * copyFrom, which overwrites every slot in place from another palette. copy instead builds a new
 * palette with some slots replaced.
 */
package com.dalrera.android.services.core.ui.nps

import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color

/**
 * Each public property is observable state, so Compose is told of every change. That lets callers
 * that get the same instance skip recomposition.
 */
@Stable
class NpsColors(
        color1: Color,
        color2: Color,
        color3: Color,
        color4: Color,
        color5: Color,
        color6: Color,
        color7: Color,
        color8: Color,
        color9: Color,
        color10: Color,
        color11: Color,
        color12: Color,
        color13: Color,
        color14: Color,
        color15: Color,
        color16: Color
) {

    /**
     * A read during composition subscribes to this slot, and a later write notifies only those
     * readers. The private setter leaves copyFrom as the only way to change a slot after
     * construction.
     */
    var color1 by mutableStateOf(color1)
        private set
    var color2 by mutableStateOf(color2)
        private set
    var color3 by mutableStateOf(color3)
        private set
    var color4 by mutableStateOf(color4)
        private set
    var color5 by mutableStateOf(color5)
        private set
    var color6 by mutableStateOf(color6)
        private set
    var color7 by mutableStateOf(color7)
        private set
    var color8 by mutableStateOf(color8)
        private set
    var color9 by mutableStateOf(color9)
        private set
    var color10 by mutableStateOf(color10)
        private set
    var color11 by mutableStateOf(color11)
        private set
    var color12 by mutableStateOf(color12)
        private set
    var color13 by mutableStateOf(color13)
        private set
    var color14 by mutableStateOf(color14)
        private set
    var color15 by mutableStateOf(color15)
        private set
    var color16 by mutableStateOf(color16)
        private set

    /**
     * Updates this same object instead of replacing it, so anyone holding the reference sees the
     * new colors. mutableStateOf compares with structural equality by default, so a slot given an
     * equal color does not invalidate its readers.
     */
    internal fun copyFrom(other: NpsColors) {
        color1 = other.color1
        color2 = other.color2
        color3 = other.color3
        color4 = other.color4
        color5 = other.color5
        color6 = other.color6
        color7 = other.color7
        color8 = other.color8
        color9 = other.color9
        color10 = other.color10
        color11 = other.color11
        color12 = other.color12
        color13 = other.color13
        color14 = other.color14
        color15 = other.color15
        color16 = other.color16
    }

    /**
     * Returns an independent palette with its own state objects, and later changes to either
     * palette do not affect the other. For example, copy(color3 = Color.Red) matches this palette
     * in every slot except slot 3.
     */
    fun copy(
            color1: Color = this.color1,
            color2: Color = this.color2,
            color3: Color = this.color3,
            color4: Color = this.color4,
            color5: Color = this.color5,
            color6: Color = this.color6,
            color7: Color = this.color7,
            color8: Color = this.color8,
            color9: Color = this.color9,
            color10: Color = this.color10,
            color11: Color = this.color11,
            color12: Color = this.color12,
            color13: Color = this.color13,
            color14: Color = this.color14,
            color15: Color = this.color15,
            color16: Color = this.color16
    ): NpsColors = NpsColors(
            color1 = color1,
            color2 = color2,
            color3 = color3,
            color4 = color4,
            color5 = color5,
            color6 = color6,
            color7 = color7,
            color8 = color8,
            color9 = color9,
            color10 = color10,
            color11 = color11,
            color12 = color12,
            color13 = color13,
            color14 = color14,
            color15 = color15,
            color16 = color16
    )

}
