/*
 * Default text styles for the NPS dialog and screens; each one sets only a font size and weight,
 * with no font family or colour.
 */
package com.dalrera.android.services.core.ui.nps

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * As a data class, a variant can be made with copy(screenTitle = ...) while the other six styles
 * keep their defaults.
 */
data class NpsTypography(
    val dialogTitle: TextStyle = TextStyle(fontSize = 20.sp, fontWeight = FontWeight.Normal),
    val dialogTitleSmall: TextStyle = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Normal),
    val screenTitle: TextStyle = TextStyle(fontSize = 20.sp, fontWeight = FontWeight.Bold),
    val screenIntro: TextStyle = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Normal),
    val screenDescription: TextStyle = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.Normal),
    val screenNoteButton: TextStyle = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Bold),
    val screenText: TextStyle = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Normal)
)
