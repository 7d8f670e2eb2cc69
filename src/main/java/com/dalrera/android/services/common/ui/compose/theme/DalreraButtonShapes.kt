/*
 * Immutable shapes for primary and secondary buttons, both defaulting to rounded corners of 4 dp.
 */
package com.dalrera.android.services.common.ui.compose.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

data class DalreraButtonShapes(
    val primaryButton: Shape = RoundedCornerShape(4.dp),
    val secondaryButton: Shape = RoundedCornerShape(4.dp)
)
