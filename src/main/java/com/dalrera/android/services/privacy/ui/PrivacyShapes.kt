/*
 * Holds the shapes the privacy UI draws with; dialogs default to corners rounded by 12 dp.
 */
package com.dalrera.android.services.privacy.ui

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

data class PrivacyShapes(
    val dialog: Shape = RoundedCornerShape(
        12.dp
    )
)
