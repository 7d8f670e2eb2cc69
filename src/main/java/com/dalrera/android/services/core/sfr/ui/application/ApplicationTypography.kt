package com.dalrera.android.services.core.sfr.ui.application

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * Application Typography
 */
data class ApplicationTypography(

    /**
     * Title
     */
    val title: TextStyle = TextStyle(
        fontSize = 12.sp,
        fontWeight = FontWeight.Normal
    ),

    /**
     * Item title
     */
    val itemTitle: TextStyle = TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.Bold
    ),

    /**
     * Item text
     */
    val itemText: TextStyle = TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.Light
    ),

    /**
     * Item action
     */
    val itemAction: TextStyle = TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.Medium,
        letterSpacing = 0.1.sp,
        lineHeight = 20.sp
    )
)
