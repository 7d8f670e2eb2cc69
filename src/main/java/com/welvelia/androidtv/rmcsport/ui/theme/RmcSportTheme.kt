/*
 * Two entry themes that stack Material 3 inside the Dalrera button theme, sharing square-cornered
 * shapes and the app typography; they differ only in the colour scheme.
 */
package com.welvelia.androidtv.rmcsport.ui.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Shapes
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * Only small and extraLarge are squared; the other sizes keep Material's default rounding.
 */
val shapes = Shapes(
    small = RoundedCornerShape(0.dp),
    extraLarge = RoundedCornerShape(0.dp)
)

@Composable
fun RmcSportLabModeTheme(
    content: @Composable () -> Unit
) {
    RmcSportDalreraButtonTheme {
        // Rebuilt on each recomposition; only secondary differs from the normal dark scheme.
        val labModeColorScheme = darkColorScheme.copy(
            secondary = Color(0xFFE45365)
        )

        MaterialTheme(
            colorScheme = labModeColorScheme,
            shapes = shapes,
            typography = typography,
            content = content
        )
    }
}

@Composable
fun RmcSportTheme(
    content: @Composable () -> Unit
) {
    RmcSportDalreraButtonTheme {
        MaterialTheme(
            colorScheme = darkColorScheme,
            shapes = shapes,
            typography = typography,
            content = content
        )
    }
}
