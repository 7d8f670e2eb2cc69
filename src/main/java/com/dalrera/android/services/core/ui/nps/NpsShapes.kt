/*
 * Shapes for NPS layouts, read via NpsTheme.shapes; the dialog defaults to 12 dp rounded corners.
 */
package com.dalrera.android.services.core.ui.nps

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

data class NpsShapes(
    val dialog: Shape = RoundedCornerShape(12.dp)
)
