/*
 * Holds the twelve colors a button can use as Compose snapshot state, so composables that read a
 * color during composition are recomposed when it changes. The scheme can be updated in place
 * through copyFrom, which reassigns each color from another scheme, while copy builds a separate
 * scheme with chosen colors overridden and leaves this one untouched.
 */
package com.dalrera.android.services.common.ui.compose.theme

import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color

@Stable
class DalreraButtonColors(
    primaryBackground: Color,
    primaryContent: Color,
    secondaryBackground: Color,
    secondaryContent: Color,
    tertiaryBackground: Color,
    tertiaryContent: Color,
    disabledBackground: Color,
    disabledContent: Color,
    focusedBackground: Color,
    focusedContent: Color,
    outlineBorder: Color,
    outlineContent: Color
) {
    /**
     * Setters are private, so outside code cannot change a single color; the only in-place change
     * is copyFrom, which replaces all twelve.
     */
    var primaryBackground by mutableStateOf(primaryBackground)
        private set
    var primaryContent by mutableStateOf(primaryContent)
        private set
    var secondaryBackground by mutableStateOf(secondaryBackground)
        private set
    var secondaryContent by mutableStateOf(secondaryContent)
        private set
    var tertiaryBackground by mutableStateOf(tertiaryBackground)
        private set
    var tertiaryContent by mutableStateOf(tertiaryContent)
        private set
    var disabledBackground by mutableStateOf(disabledBackground)
        private set
    var disabledContent by mutableStateOf(disabledContent)
        private set
    var focusedBackground by mutableStateOf(focusedBackground)
        private set
    var focusedContent by mutableStateOf(focusedContent)
        private set
    var outlineBorder by mutableStateOf(outlineBorder)
        private set
    var outlineContent by mutableStateOf(outlineContent)
        private set

    /** Updates every color of this scheme in place from [other]. */
    fun copyFrom(other: DalreraButtonColors) {
        // Each color is its own state object, so a reader of only primaryBackground is invalidated
        // only when that value differs; assigning an equal color triggers nothing, since
        // mutableStateOf compares structurally by default.
        primaryBackground = other.primaryBackground
        primaryContent = other.primaryContent
        secondaryBackground = other.secondaryBackground
        secondaryContent = other.secondaryContent
        tertiaryBackground = other.tertiaryBackground
        tertiaryContent = other.tertiaryContent
        disabledBackground = other.disabledBackground
        disabledContent = other.disabledContent
        focusedBackground = other.focusedBackground
        focusedContent = other.focusedContent
        outlineBorder = other.outlineBorder
        outlineContent = other.outlineContent
    }

    /**
     * Returns a new instance with fresh state objects, so a later copyFrom on either scheme leaves
     * the other unchanged; copy(primaryBackground = Color.Red) keeps the other eleven colors.
     */
    fun copy(
        primaryBackground: Color = this.primaryBackground,
        primaryContent: Color = this.primaryContent,
        secondaryBackground: Color = this.secondaryBackground,
        secondaryContent: Color = this.secondaryContent,
        tertiaryBackground: Color = this.tertiaryBackground,
        tertiaryContent: Color = this.tertiaryContent,
        disabledBackground: Color = this.disabledBackground,
        disabledContent: Color = this.disabledContent,
        focusedBackground: Color = this.focusedBackground,
        focusedContent: Color = this.focusedContent,
        outlineBorder: Color = this.outlineBorder,
        outlineContent: Color = this.outlineContent
    ) =
        DalreraButtonColors(
            primaryBackground,
            primaryContent,
            secondaryBackground,
            secondaryContent,
            tertiaryBackground,
            tertiaryContent,
            disabledBackground,
            disabledContent,
            focusedBackground,
            focusedContent,
            outlineBorder,
            outlineContent
        )
}
