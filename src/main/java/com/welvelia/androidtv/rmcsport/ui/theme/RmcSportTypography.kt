/*
 * Declares the app's bundled font families and the Material 3 Typography built from them, plus one
 * standalone headline style. Each FontFamily lets Compose pick the font file registered for the
 * requested weight, so a style's fontWeight decides which file is drawn. Styles not set in
 * typography keep Material defaults.
 */
package com.welvelia.androidtv.rmcsport.ui.theme

import androidx.compose.material3.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.welvelia.androidtv.rmcsport.R

/**
 * Fonts given without a weight register as FontWeight.Normal, so Normal styles in a family use its
 * first entry.
 */
val mainFontFamily = FontFamily(
    Font(R.font.inter_regular),
    Font(R.font.inter_bold, FontWeight.Bold),
    Font(R.font.inter_light, FontWeight.Light)
)

val titleFontFamily = FontFamily(
    Font(R.font.bebas_neue_regular),
    Font(R.font.bebas_neue_light, FontWeight.Light)
)

val bodyFontFamily = FontFamily(
    Font(R.font.leelawadee_ui_regular),
    Font(R.font.leelawadee_ui_semilight, FontWeight.Light)
)

val captionFontFamily = FontFamily(
    Font(R.font.georgia_regular),
    Font(R.font.georgia_italic, FontWeight.Light)
)

/**
 * Example: titleLarge asks for Bold in this family and gets montserrat_medium, registered as Bold;
 * titleMedium asks for Normal and gets montserrat_regular.
 */
val boldFontFamily = FontFamily(
    Font(R.font.montserrat_regular),
    Font(R.font.montserrat_medium, FontWeight.Bold),
    Font(R.font.montserrat_thin, FontWeight.Light)
)

val labelFontFamily = FontFamily(
    Font(R.font.awdaserif_book),
    Font(R.font.awdaserif_bold, FontWeight.Light)
)

val numberFontFamily = FontFamily(
    Font(R.font.metropolis_regular),
    Font(R.font.metropolis_light, FontWeight.Light)
)

/**
 * Not part of typography; callers must apply it directly.
 */
val headlineTextStyle = TextStyle(
    fontSize = 12.sp,
    fontWeight = FontWeight.Bold,
    fontFamily = boldFontFamily,
    letterSpacing = 0.sp
)

/**
 * labelLarge also styles the Dalrera button text through RmcSportDalreraButtonTheme.
 */
val typography = Typography(
    headlineSmall = TextStyle(
        fontSize = 24.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = boldFontFamily
    ),
    titleLarge = TextStyle(
        fontSize = 19.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = boldFontFamily
    ),
    titleMedium = TextStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = boldFontFamily
    ),
    titleSmall = TextStyle(
        fontSize = 12.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = labelFontFamily
    ),
    bodyLarge = TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = mainFontFamily,
        letterSpacing = 0.sp
    ),
    bodyMedium = TextStyle(
        fontSize = 12.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = mainFontFamily
    ),
    labelLarge = TextStyle(
        fontSize = 15.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = boldFontFamily
    )
)
