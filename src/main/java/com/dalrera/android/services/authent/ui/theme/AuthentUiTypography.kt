/*
 * Holds the text styles of the authentication theme as one data class, so a variant can be made
 * with copy for a single style and passed to AuthentUiTheme. The getters in the body give
 * alternative names to the seven constructor styles.
 */
package com.dalrera.android.services.authent.ui.theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

data class AuthentUiTypography(

    // text
    val titleMedium: TextStyle = TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.Bold,
        letterSpacing = 0.sp
    ),
    val titleSmall: TextStyle = TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.Normal,
        letterSpacing = 0.sp
    ),
    val bodyMedium: TextStyle = TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.Light,
        letterSpacing = 0.sp,
        lineHeight = 19.sp
    ),
    val bodySmall: TextStyle = TextStyle(
        fontSize = 15.sp,
        fontWeight = FontWeight.Normal,
        letterSpacing = 0.sp
    ),
    val error: TextStyle = TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.Light,
        letterSpacing = 0.sp,
        lineHeight = 19.sp
    ),
    val hyperlink: TextStyle = TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.Bold,
        letterSpacing = 0.sp
    ),
    val infoCardText: TextStyle = TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.Light,
        letterSpacing = 0.sp,
        lineHeight = 19.sp
    )
) {
    /**
     * These aliases are computed on each read, so they follow copied values: copy(bodyMedium = x)
     * also changes body and textStyle. bodyLarge returns bodySmall at 15 sp, which is above
     * bodyMedium's 14 sp.
     */
    val title get() = titleMedium
    val body get() = bodyMedium
    val bodyLarge get() = bodySmall
    val textStyle get() = bodyMedium
    val labelStyle get() = titleSmall
    val helpText get() = bodySmall
    val errorText get() = error
    val bodyBold get() = titleMedium
    val bodyRegular get() = titleSmall
}
