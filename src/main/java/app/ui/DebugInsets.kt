/*
 * Draws translucent bars over the safe-drawing insets on each edge of the window, so the areas
 * taken by system bars and cutouts can be seen. A full-size Box holds four Spacers, and each one
 * is sized by one side of WindowInsets.safeDrawing and tinted with the same color.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.windowInsetsBottomHeight
import androidx.compose.foundation.layout.windowInsetsEndWidth
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.windowInsetsStartWidth
import androidx.compose.foundation.layout.windowInsetsTopHeight
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * The default color is half-transparent green so the content underneath stays visible.
 */
@Composable
fun DebugVisibleWindowInsets(modifier: Modifier = Modifier, color: Color = Color.Green.copy(alpha = 0.5f)) =
    Box(modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        // The start bar is as wide as the start inset, and the vertical inset padding keeps it
        // between the top and bottom bars so the corners are not tinted twice.
        Spacer(
            Modifier
                .align(Alignment.CenterStart)
                .fillMaxHeight()
                .windowInsetsStartWidth(WindowInsets.safeDrawing)
                .windowInsetsPadding(WindowInsets.safeDrawing.only(WindowInsetsSides.Vertical))
                .background(color),
        )
        // The end bar mirrors the start bar on the opposite edge.
        Spacer(
            Modifier
                .align(Alignment.CenterEnd)
                .fillMaxHeight()
                .windowInsetsEndWidth(WindowInsets.safeDrawing)
                .windowInsetsPadding(WindowInsets.safeDrawing.only(WindowInsetsSides.Vertical))
                .background(color),
        )
        // The top bar spans the full width and is as tall as the top inset, so it has zero height
        // when there is no top inset.
        Spacer(
            Modifier
                .align(Alignment.TopCenter)
                .fillMaxWidth()
                .windowInsetsTopHeight(WindowInsets.safeDrawing)
                .background(color),
        )
        // The bottom bar works the same way, using the bottom inset.
        Spacer(
            Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .windowInsetsBottomHeight(WindowInsets.safeDrawing)
                .background(color),
        )
    }
