/*
 * Holds bold 14sp text styles for the diag UI; only hyperlink also sets zero letter spacing.
 */
package com.dalrera.android.services.core.ui.diag

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

public data class DiagUiTypography(
    val hyperlink: TextStyle = TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.Bold,
        letterSpacing = 0.sp
    ),
    val switchLabel: TextStyle = TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.Bold
    ),
) {
    /**
     * These getters mirror switchLabel, so copy(switchLabel = ...) also changes bodyStyle and
     * itemLabel.
     */
    val bodyStyle get() = switchLabel
    val itemLabel get() = switchLabel
}
