/*
 * Draws a themed secondary button by wrapping a Material 3 Button whose caps, border, size, shape,
 * colors, elevation and padding default to DalreraButtonTheme values, so callers usually pass only
 * text and onClick. Focus is tracked in remembered state written by onFocusChanged; a change
 * triggers recomposition, which swaps the resting border for a focus stroke.
 * dalreraSecondaryButtonColors supplies the default enabled and disabled colors.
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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import buttons.buttonElevation

/**
 * Defaults are evaluated on each call, so overriding one parameter keeps the theme values for all
 * others.
 */
@Composable
fun DalreraSecondaryButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    allCaps: Boolean = DalreraButtonTheme.displays.buttonAllCaps,
    // No border when the theme color is unspecified or transparent
    border: BorderStroke? = DalreraButtonTheme.colorScheme
        .outlineBorder
        .let { color ->
            if (color == Color.Unspecified || color == Color.Transparent) {
                // A null border lets Button draw no outline at all.
                null
            } else {
                BorderStroke(
                    width = DalreraButtonTheme.dimensions.buttonStrokeWidth,
                    color = color,
                )
            }
        },
    minWidth: Dp = DalreraButtonTheme.dimensions.buttonMinWidth,
    minHeight: Dp = DalreraButtonTheme.dimensions.buttonMinHeight,
    shape: Shape = DalreraButtonTheme.shapes.secondaryButton,
    colors: ButtonColors = dalreraSecondaryButtonColors(),
    elevation: ButtonElevation? = buttonElevation(DalreraButtonTheme.dimensions.secondaryButtonElevation),
    contentPadding: PaddingValues = PaddingValues(
        horizontal = DalreraButtonTheme.dimensions.buttonInnerHorizontalPadding,
        vertical = DalreraButtonTheme.dimensions.buttonInnerVerticalPadding,
    ),
) {
    // Remembered across recompositions and starting false, so the first frame shows the resting
    // border.
    var isFocused by remember { mutableStateOf(false) }

    // A focused button replaces its border with the focus border
    val buttonBorder = if (isFocused) {
        // The focus stroke has a fixed 2.dp width rather than buttonStrokeWidth, and it appears
        // even when the resting border is null.
        BorderStroke(
            width = 2.dp,
            color = DalreraButtonTheme.colorScheme.focusedBackground,
        )
    } else {
        border
    }

    // The caller's modifier comes first. defaultMinSize only sets a minimum where the incoming
    // constraints don't already impose one.
    Button(
        onClick = onClick,
        modifier = modifier
            .onFocusChanged { focusState ->
                isFocused = focusState.isFocused
            }
            .defaultMinSize(
                minWidth = minWidth,
                minHeight = minHeight,
            ),
        enabled = enabled,
        shape = shape,
        colors = colors,
        elevation = elevation,
        border = buttonBorder,
        contentPadding = contentPadding,
    ) {
        Text(
            text = text.applyAllCaps(allCaps),
            textAlign = TextAlign.Center,
            style = DalreraButtonTheme.typography.button,
        )
    }
}

@Composable
fun dalreraSecondaryButtonColors(): ButtonColors {
    // Colors not given here, such as disabled elevation tints, fall back to the ButtonDefaults
    // values.
    return ButtonDefaults.buttonColors(
        containerColor = DalreraButtonTheme.colorScheme.secondaryBackground,
        contentColor = DalreraButtonTheme.colorScheme.secondaryContent,
        disabledContainerColor = DalreraButtonTheme.colorScheme.disabledBackground,
        disabledContentColor = DalreraButtonTheme.colorScheme.disabledContent,
    )
}
