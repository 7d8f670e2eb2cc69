package com.welvelia.androidtv.rmcsport.ui.theme

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.ui.graphics.Color

// A numeric suffix gives the alpha in percent
val errorRed = Color(0xFFCE3333)
val royalBlue = Color(0xFF223986)
val cobaltBlue = Color(0xFF233C82)
/**
 * The alpha byte over 255 gives the suffix: 0xCC = 204 ≈ 80%, 0x88 = 136 ≈ 53%.
 */
val slateBlue80 = Color(0xCC363A8F)
val slateBlue53 = Color(0x88363A8F)
val royalBlue73 = Color(0xBA223986)
val backgroundNavy = Color(0xFF081A3E)
/**
 * Same ARGB value as backgroundNavy.
 */
val navyBlue = Color(0xFF081A3E)
val navyBlue20 = Color(0x33081A3E)
val royalBlue15 = Color(0x26223986)
val royalBlue10 = Color(0x19223986)
val grey = Color(0xFF808080)
val black60 = Color(0x99000000)
val navyBlue50 = Color(0x80081A3E)

/**
 * Roles not passed here keep the Material 3 dark defaults.
 */
val darkColorScheme: ColorScheme = darkColorScheme(
    primary = Color.Black,
    onPrimary = Color.White,
    primaryContainer = royalBlue,
    onPrimaryContainer = Color.Black,
    inversePrimary = backgroundNavy,
    secondary = cobaltBlue,
    onSecondary = Color.White,
    background = backgroundNavy,
    onBackground = Color.White,
    onSurface = Color.White,
    error = errorRed,
    surfaceContainerHighest = navyBlue50
)

/**
 * Colour roles of the settings screens and focusable cards: unfocused rows sit on [outlineColor]
 * with white text, focused rows are white with [highlightColor] text, panels on [dimColor].
 */
object RmcSportColors {
    val dimColor: Color = black60
    val outlineColor: Color = slateBlue53
    val highlightColor: Color = royalBlue
    val inverseSurfaceColor: Color = cobaltBlue

    /** Container of the primary buttons and content of the inverse ones. */
    fun getSurfaceColor(): Color = cobaltBlue

    /** Container of the disabled buttons. */
    fun getSecondaryColor(): Color = royalBlue73

    /** Content shown on the primary buttons. */
    fun getTertiaryColor(): Color = Color.White
}
