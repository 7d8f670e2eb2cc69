/*
 * Builds the Dalrera button theme from the app's container and content colours, the shared
 * labelLarge text style, 4 dp rounded corners and default dimensions and displays, then wraps the
 * given content in it. Both app themes call this composable as their outer layer, so buttons under
 * either theme pick up these values.
 */
package com.welvelia.androidtv.rmcsport.ui.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import com.dalrera.android.services.common.ui.compose.theme.DalreraButtonDimensions
import com.dalrera.android.services.common.ui.compose.theme.DalreraButtonDisplays
import com.dalrera.android.services.common.ui.compose.theme.DalreraButtonShapes
import com.dalrera.android.services.common.ui.compose.theme.DalreraButtonTheme
import com.dalrera.android.services.common.ui.compose.theme.DalreraButtonTypography
import com.dalrera.android.services.common.ui.compose.theme.defaultDarkColors
import com.welvelia.androidtv.rmcsport.ui.custom.primaryContainerColor
import com.welvelia.androidtv.rmcsport.ui.custom.secondaryContainerColor
import com.welvelia.androidtv.rmcsport.ui.custom.contentColor
import com.welvelia.androidtv.rmcsport.ui.custom.whiteContentColor
import com.welvelia.androidtv.rmcsport.ui.custom.secondaryBorderColor

/**
 * Primary and focused backgrounds are the same colour, so focus does not change a primary button's
 * fill.
 */
private val buttonColors = defaultDarkColors(
    primaryBackground = primaryContainerColor,
    focusedBackground = primaryContainerColor,
    primaryContent = whiteContentColor,
    outlineBorder = secondaryBorderColor,
    disabledBackground = secondaryContainerColor,
    secondaryContent = contentColor
)

/**
 * Reuses the app typography's labelLarge, 15 sp bold in boldFontFamily, so changing that style
 * also changes button text.
 */
private val buttonTypography = DalreraButtonTypography(button = typography.labelLarge)

val buttonShapes = DalreraButtonShapes(
    primaryButton = RoundedCornerShape(4.dp),
    secondaryButton = RoundedCornerShape(4.dp)
)

val buttonConfig = DalreraButtonDisplays()

@Composable
fun RmcSportDalreraButtonTheme(
    content: @Composable () -> Unit
) {
    DalreraButtonTheme(
        colors = buttonColors,
        typography = buttonTypography,
        dimensions = DalreraButtonDimensions(),
        shapes = buttonShapes,
        displays = buttonConfig,
        content = content
    )
}
