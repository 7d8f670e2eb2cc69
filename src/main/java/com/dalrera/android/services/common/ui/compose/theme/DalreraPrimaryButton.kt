/*
 * Draws a themed primary button whose border, size, shape, colors, elevation, padding and caps
 * defaults are read from DalreraButtonTheme. DalreraPrimaryButton keeps a remembered focus flag
 * that the modifier chain updates, and swaps the border while the button is focused.
 * dalreraPrimaryButtonColors supplies the default colors parameter, and the label goes through
 * applyAllCaps with the allCaps flag.
 */
package com.dalrera.android.services.common.ui.compose.theme

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ButtonElevation
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.isUnspecified
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import buttons.buttonElevation

/**
 * A primary Button whose border, colors, elevation and content padding
 * default to values from [DalreraButtonTheme].
 */
@Suppress("LongMethod")
@Composable
fun DalreraPrimaryButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    allCaps: Boolean = DalreraButtonTheme.displays.buttonAllCaps,
    border: BorderStroke? = DalreraButtonTheme.colorScheme.outlineBorder
        .takeUnless { it.isUnspecified || it == Color.Transparent }
        ?.let {
            // The default border is built only when outlineBorder is specified and not
            // transparent, for example a red outline becomes a red stroke of buttonStrokeWidth,
            // while Color.Transparent yields null and so no border.
            BorderStroke(
                DalreraButtonTheme.dimensions.buttonStrokeWidth,
                it
            )
        },
    minWidth: Dp = DalreraButtonTheme.dimensions.buttonMinWidth,
    minHeight: Dp = DalreraButtonTheme.dimensions.buttonMinHeight,
    shape: Shape = DalreraButtonTheme.shapes.primaryButton,
    colors: ButtonColors = dalreraPrimaryButtonColors(),
    elevation: ButtonElevation? = buttonElevation(
        DalreraButtonTheme.dimensions.primaryButtonElevation
    ),
    contentPadding: PaddingValues = PaddingValues(
        horizontal = DalreraButtonTheme.dimensions.buttonInnerHorizontalPadding,
        vertical = DalreraButtonTheme.dimensions.buttonInnerVerticalPadding
    )
) {
    // The flag is remembered so it survives recomposition, and writing it triggers the
    // recomposition that swaps the border.
    val isFocused = remember { mutableStateOf(false) }

    // Focus tracking and the minimum size are appended after the caller's modifier, and
    // defaultMinSize only takes effect when the incoming constraints set no minimum.
    val focusModifier = modifier
        .onFocusChanged { isFocused.value = it.isFocused }
        .defaultMinSize(minWidth, minHeight)

    // A focused button gets a highlighted border instead of its regular one
    val buttonBorder = if (isFocused.value) {
        // The focus border has a fixed 2.dp width, whatever buttonStrokeWidth is, and it also
        // shows when the regular border is null.
        BorderStroke(2.dp, DalreraButtonTheme.colorScheme.focusedBackground)
    } else {
        // This may be null, in which case no border is drawn.
        border
    }

    // The button takes focusModifier rather than modifier, so the caller's modifier still applies,
    // followed by focus tracking and the minimum size.
    Button(
        onClick = onClick,
        modifier = focusModifier,
        enabled = enabled,
        shape = shape,
        colors = colors,
        elevation = elevation,
        border = buttonBorder,
        contentPadding = contentPadding
    ) {
        Text(
            text = text.applyAllCaps(allCaps),
            textAlign = TextAlign.Center,
            style = DalreraButtonTheme.typography.button
        )
    }
}

/**
 * Primary button colors taken from [DalreraButtonTheme]
 */
@Composable
fun dalreraPrimaryButtonColors(): ButtonColors {
    // The disabled colors are used whenever enabled is false.
    return ButtonDefaults.buttonColors(
        containerColor = DalreraButtonTheme.colorScheme.primaryBackground,
        contentColor = DalreraButtonTheme.colorScheme.primaryContent,
        disabledContainerColor = DalreraButtonTheme.colorScheme.disabledBackground,
        disabledContentColor = DalreraButtonTheme.colorScheme.disabledContent
    )
}
