package com.dalrera.android.services.authent.ui.theme

import androidx.compose.runtime.Composable
import androidx.window.core.layout.WindowSizeClass
import org.slf4j.LoggerFactory

/**
 * True only when width is at least 600dp and height at least 480dp, so a 700x400dp landscape
 * window still gets the medium padding.
 */
@Composable
internal fun WindowSizeClass.getHorizontalScreenPadding() = if (this.isAtLeastBreakpoint(
        // width and height breakpoints in dp
        600,
        480
    )
) {
    // Large
    AuthentUiTheme.dimensions.screenHorizontalPaddingExpanded
} else {
    // Small
    AuthentUiTheme.dimensions.screenHorizontalPaddingMedium
}

private val logger = LoggerFactory.getLogger("")

/**
 * [getHorizontalScreenPadding] in the form the screens call it, with the size class as argument.
 */
@Composable
@JvmName("horizontalScreenPaddingOf")
fun getHorizontalScreenPadding(windowSizeClass: WindowSizeClass) = windowSizeClass.getHorizontalScreenPadding()
