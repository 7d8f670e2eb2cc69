/*
 * Holds the shapes for outlined text fields and cards, both with 12 dp rounded corners by default;
 * card returns cardShape.
 */
package com.dalrera.android.services.authent.ui.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

data class AuthentUiShapes(
    val outlinedTextFieldShape: Shape = RoundedCornerShape(12.dp),
    val cardShape: Shape = RoundedCornerShape(12.dp)
) {
    val card get() = cardShape
}
