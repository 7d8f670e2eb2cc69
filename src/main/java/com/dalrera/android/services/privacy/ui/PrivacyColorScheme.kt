/*
 * Keeps twenty-four colors as separate pieces of Compose snapshot state, so composables that read
 * any one of them recompose when it changes. Each slot is read through a public read-only
 * ...Current property, while its setter stays private, so outside code can change an existing
 * scheme only by calling copyFrom, which overwrites every slot from another scheme. The copy
 * function instead builds a new, independent scheme whose slots start from this one's current
 * values, with any chosen ones replaced. Because copyFrom mutates in place, every holder of the
 * same instance sees the new colors, while a result of copy shares no state with its source.
 */
package com.dalrera.android.services.privacy.ui

import androidx.compose.runtime.Stable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color

@Stable
class PrivacyColorScheme(
    initialColorOne: Color,
    initialColorTwo: Color,
    initialColorThree: Color,
    initialColorFour: Color,
    initialColorFive: Color,
    initialColorSix: Color,
    initialColorSeven: Color,
    initialColorEight: Color,
    initialColorNine: Color,
    initialColorTen: Color,
    initialColorEleven: Color,
    initialColorTwelve: Color,
    initialColorThirteen: Color,
    initialColorFourteen: Color,
    initialColorFifteen: Color,
    initialColorSixteen: Color,
    initialColorSeventeen: Color,
    initialColorEighteen: Color,
    initialColorNineteen: Color,
    initialColorTwenty: Color,
    initialColorTwentyOne: Color,
    initialColorTwentyTwo: Color,
    initialColorTwentyThree: Color,
    initialColorTwentyFour: Color
) {
    /**
     * Each slot has its own MutableState rather than one state holding all colors, so a write to
     * one slot only invalidates code that read that slot. mutableStateOf uses structural equality
     * by default, so writing a color equal to the current one triggers no recomposition.
     */
    private val colorOne = mutableStateOf(initialColorOne)
    private val colorTwo = mutableStateOf(initialColorTwo)
    private val colorThree = mutableStateOf(initialColorThree)
    private val colorFour = mutableStateOf(initialColorFour)
    private val colorFive = mutableStateOf(initialColorFive)
    private val colorSix = mutableStateOf(initialColorSix)
    private val colorSeven = mutableStateOf(initialColorSeven)
    private val colorEight = mutableStateOf(initialColorEight)
    private val colorNine = mutableStateOf(initialColorNine)
    private val colorTen = mutableStateOf(initialColorTen)
    private val colorEleven = mutableStateOf(initialColorEleven)
    private val colorTwelve = mutableStateOf(initialColorTwelve)
    private val colorThirteen = mutableStateOf(initialColorThirteen)
    private val colorFourteen = mutableStateOf(initialColorFourteen)
    private val colorFifteen = mutableStateOf(initialColorFifteen)
    private val colorSixteen = mutableStateOf(initialColorSixteen)
    private val colorSeventeen = mutableStateOf(initialColorSeventeen)
    private val colorEighteen = mutableStateOf(initialColorEighteen)
    private val colorNineteen = mutableStateOf(initialColorNineteen)
    private val colorTwenty = mutableStateOf(initialColorTwenty)
    private val colorTwentyOne = mutableStateOf(initialColorTwentyOne)
    private val colorTwentyTwo = mutableStateOf(initialColorTwentyTwo)
    private val colorTwentyThree = mutableStateOf(initialColorTwentyThree)
    private val colorTwentyFour = mutableStateOf(initialColorTwentyFour)


    /**
     * Reading this inside a composable or snapshot observer subscribes the caller to slot one
     * only; the other twenty-three getters below follow the same pattern for their own slots.
     */
    val colorOneCurrent: Color
        get() = colorOne.value
    /**
     * Private, so slot one can change after construction only through copyFrom; each setter below
     * writes exactly one slot and leaves the others untouched.
     */
    private fun setColorOne(colorOne: Color) {
        this.colorOne.value = colorOne
    }
    val colorTwoCurrent: Color
        get() = colorTwo.value
    private fun setColorTwo(colorTwo: Color) {
        this.colorTwo.value = colorTwo
    }
    val colorThreeCurrent: Color
        get() = colorThree.value
    private fun setColorThree(colorThree: Color) {
        this.colorThree.value = colorThree
    }
    val colorFourCurrent: Color
        get() = colorFour.value
    private fun setColorFour(colorFour: Color) {
        this.colorFour.value = colorFour
    }
    val colorFiveCurrent: Color
        get() = colorFive.value
    private fun setColorFive(colorFive: Color) {
        this.colorFive.value = colorFive
    }
    val colorSixCurrent: Color
        get() = colorSix.value
    private fun setColorSix(colorSix: Color) {
        this.colorSix.value = colorSix
    }
    val colorSevenCurrent: Color
        get() = colorSeven.value
    private fun setColorSeven(colorSeven: Color) {
        this.colorSeven.value = colorSeven
    }
    val colorEightCurrent: Color
        get() = colorEight.value
    private fun setColorEight(colorEight: Color) {
        this.colorEight.value = colorEight
    }
    val colorNineCurrent: Color
        get() = colorNine.value
    private fun setColorNine(colorNine: Color) {
        this.colorNine.value = colorNine
    }
    val colorTenCurrent: Color
        get() = colorTen.value
    private fun setColorTen(colorTen: Color) {
        this.colorTen.value = colorTen
    }
    val colorElevenCurrent: Color
        get() = colorEleven.value
    private fun setColorEleven(colorEleven: Color) {
        this.colorEleven.value = colorEleven
    }
    val colorTwelveCurrent: Color
        get() = colorTwelve.value
    private fun setColorTwelve(colorTwelve: Color) {
        this.colorTwelve.value = colorTwelve
    }
    val colorThirteenCurrent: Color
        get() = colorThirteen.value
    private fun setColorThirteen(colorThirteen: Color) {
        this.colorThirteen.value = colorThirteen
    }
    val colorFourteenCurrent: Color
        get() = colorFourteen.value
    private fun setColorFourteen(colorFourteen: Color) {
        this.colorFourteen.value = colorFourteen
    }
    val colorFifteenCurrent: Color
        get() = colorFifteen.value
    private fun setColorFifteen(colorFifteen: Color) {
        this.colorFifteen.value = colorFifteen
    }
    val colorSixteenCurrent: Color
        get() = colorSixteen.value
    private fun setColorSixteen(colorSixteen: Color) {
        this.colorSixteen.value = colorSixteen
    }
    val colorSeventeenCurrent: Color
        get() = colorSeventeen.value
    private fun setColorSeventeen(colorSeventeen: Color) {
        this.colorSeventeen.value = colorSeventeen
    }
    val colorEighteenCurrent: Color
        get() = colorEighteen.value
    private fun setColorEighteen(colorEighteen: Color) {
        this.colorEighteen.value = colorEighteen
    }
    val colorNineteenCurrent: Color
        get() = colorNineteen.value
    private fun setColorNineteen(colorNineteen: Color) {
        this.colorNineteen.value = colorNineteen
    }
    val colorTwentyCurrent: Color
        get() = colorTwenty.value
    private fun setColorTwenty(colorTwenty: Color) {
        this.colorTwenty.value = colorTwenty
    }
    val colorTwentyOneCurrent: Color
        get() = colorTwentyOne.value
    private fun setColorTwentyOne(colorTwentyOne: Color) {
        this.colorTwentyOne.value = colorTwentyOne
    }
    val colorTwentyTwoCurrent: Color
        get() = colorTwentyTwo.value
    private fun setColorTwentyTwo(colorTwentyTwo: Color) {
        this.colorTwentyTwo.value = colorTwentyTwo
    }
    val colorTwentyThreeCurrent: Color
        get() = colorTwentyThree.value
    private fun setColorTwentyThree(colorTwentyThree: Color) {
        this.colorTwentyThree.value = colorTwentyThree
    }
    val colorTwentyFourCurrent: Color
        get() = colorTwentyFour.value
    private fun setColorTwentyFour(colorTwentyFour: Color) {
        this.colorTwentyFour.value = colorTwentyFour
    }

    /**
     * Overwrites all twenty-four slots of this instance with the current values of from, slot by
     * matching slot, keeping this object's identity and its state holders, so existing references
     * stay valid. Slots whose value is unchanged cause no recomposition, and changed slots
     * invalidate only their readers. Passing this instance itself leaves every color as it was.
     * Because it reads through from's getters, calling it during composition also subscribes the
     * caller to all of from's slots.
     */
    fun copyFrom(from: PrivacyColorScheme) {
        // Writes run from slot one to slot twenty-four; each line must pair a setter with the
        // getter of the same slot, since swapping two would silently move colors between slots.
        setColorOne(from.colorOneCurrent)
        setColorTwo(from.colorTwoCurrent)
        setColorThree(from.colorThreeCurrent)
        setColorFour(from.colorFourCurrent)
        setColorFive(from.colorFiveCurrent)
        setColorSix(from.colorSixCurrent)
        setColorSeven(from.colorSevenCurrent)
        setColorEight(from.colorEightCurrent)
        setColorNine(from.colorNineCurrent)
        setColorTen(from.colorTenCurrent)
        setColorEleven(from.colorElevenCurrent)
        setColorTwelve(from.colorTwelveCurrent)
        setColorThirteen(from.colorThirteenCurrent)
        setColorFourteen(from.colorFourteenCurrent)
        setColorFifteen(from.colorFifteenCurrent)
        setColorSixteen(from.colorSixteenCurrent)
        setColorSeventeen(from.colorSeventeenCurrent)
        setColorEighteen(from.colorEighteenCurrent)
        setColorNineteen(from.colorNineteenCurrent)
        setColorTwenty(from.colorTwentyCurrent)
        setColorTwentyOne(from.colorTwentyOneCurrent)
        setColorTwentyTwo(from.colorTwentyTwoCurrent)
        setColorTwentyThree(from.colorTwentyThreeCurrent)
        setColorTwentyFour(from.colorTwentyFourCurrent)
    }

    /**
     * Builds a new scheme instead of mutating this one: each parameter defaults to the current
     * value of its slot, read when copy is called. For example, copy(colorThree = Color.Red)
     * yields a scheme whose third slot is red and whose other twenty-three slots equal this
     * scheme's values at that moment; later copyFrom calls on either object do not affect the
     * other, since each has its own MutableState holders.
     */
    @Suppress("unused")
    fun copy(
        colorOne: Color = colorOneCurrent,
        colorTwo: Color = colorTwoCurrent,
        colorThree: Color = colorThreeCurrent,
        colorFour: Color = colorFourCurrent,
        colorFive: Color = colorFiveCurrent,
        colorSix: Color = colorSixCurrent,
        colorSeven: Color = colorSevenCurrent,
        colorEight: Color = colorEightCurrent,
        colorNine: Color = colorNineCurrent,
        colorTen: Color = colorTenCurrent,
        colorEleven: Color = colorElevenCurrent,
        colorTwelve: Color = colorTwelveCurrent,
        colorThirteen: Color = colorThirteenCurrent,
        colorFourteen: Color = colorFourteenCurrent,
        colorFifteen: Color = colorFifteenCurrent,
        colorSixteen: Color = colorSixteenCurrent,
        colorSeventeen: Color = colorSeventeenCurrent,
        colorEighteen: Color = colorEighteenCurrent,
        colorNineteen: Color = colorNineteenCurrent,
        colorTwenty: Color = colorTwentyCurrent,
        colorTwentyOne: Color = colorTwentyOneCurrent,
        colorTwentyTwo: Color = colorTwentyTwoCurrent,
        colorTwentyThree: Color = colorTwentyThreeCurrent,
        colorTwentyFour: Color = colorTwentyFourCurrent,
    ) = PrivacyColorScheme(
        initialColorOne = colorOne,
        initialColorTwo = colorTwo,
        initialColorThree = colorThree,
        initialColorFour = colorFour,
        initialColorFive = colorFive,
        initialColorSix = colorSix,
        initialColorSeven = colorSeven,
        initialColorEight = colorEight,
        initialColorNine = colorNine,
        initialColorTen = colorTen,
        initialColorEleven = colorEleven,
        initialColorTwelve = colorTwelve,
        initialColorThirteen = colorThirteen,
        initialColorFourteen = colorFourteen,
        initialColorFifteen = colorFifteen,
        initialColorSixteen = colorSixteen,
        initialColorSeventeen = colorSeventeen,
        initialColorEighteen = colorEighteen,
        initialColorNineteen = colorNineteen,
        initialColorTwenty = colorTwenty,
        initialColorTwentyOne = colorTwentyOne,
        initialColorTwentyTwo = colorTwentyTwo,
        initialColorTwentyThree = colorTwentyThree,
        initialColorTwentyFour = colorTwentyFour,
    )
}
