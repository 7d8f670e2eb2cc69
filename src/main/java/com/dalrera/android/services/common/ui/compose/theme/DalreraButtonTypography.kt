/*
 * Defines the label text style that DalreraButtonTheme provides to Dalrera buttons through its
 * typography composition local.
 */
package com.dalrera.android.services.common.ui.compose.theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * By default, button labels use 14 sp medium text on a 20 sp line.
 */
data class DalreraButtonTypography(
    val button: TextStyle = TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.Medium,
        lineHeight = 20.0.sp,
        letterSpacing = 0.1.sp
    ),
)
