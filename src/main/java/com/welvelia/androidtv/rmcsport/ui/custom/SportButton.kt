/*
 * Defines a family of flat, square-cornered Compose buttons that differ only in their colours and
 * optional border. Each public variant builds a ButtonColors set from the file's colour values and
 * passes it, with an optional border, to SportButtonBase, which renders a Material3 Button with
 * upper-cased text. Each variant has a preview function that renders it with sample text and a
 * no-op click.
 */
package com.welvelia.androidtv.rmcsport.ui.custom

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ButtonElevation
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.welvelia.androidtv.rmcsport.ui.theme.RmcSportColors

val disabledContentColor: Color = Color(0xBAFFFFFF)
val primaryContentColor: Color = Color.White
val whiteContentColor: Color = Color.White
/**
 * Top-level vals are initialized once, when the file's class loads, so RmcSportColors is read then
 * and not on every recomposition.
 */
val contentColor: Color = RmcSportColors.getSurfaceColor()
val disabledContainerColor: Color = RmcSportColors.getSecondaryColor()
val primaryContainerColor: Color = RmcSportColors.getSurfaceColor()
val onPrimaryColor: Color = RmcSportColors.getTertiaryColor()
val primaryTertiaryColor: Color = RmcSportColors.getTertiaryColor()
val transparentColor: Color = Color.Transparent
val secondaryTertiaryColor: Color = RmcSportColors.getTertiaryColor()
val secondaryAccentColor: Color = RmcSportColors.getTertiaryColor()
val secondaryBorderColor: Color = RmcSportColors.getSurfaceColor()
val disabledInverseContentColor: Color = Color(0xBA233C82)
val disabledInverseContainerColor: Color = Color(0xAAFFFFFF)
val inverseContainerColor: Color = Color.White
val inverseSurfaceColor: Color = RmcSportColors.getSurfaceColor()
val inverseTertiaryColor: Color = RmcSportColors.getTertiaryColor()
val secondaryContainerColor: Color = Color.Transparent
val secondaryInverseSurfaceColor: Color = RmcSportColors.getSurfaceColor()
val secondaryInverseAccentColor: Color = RmcSportColors.getSurfaceColor()
val inverseBorderColor: Color = Color.White

/**
 * Setting all five elevations to 0.dp keeps the button flat in every state, so pressing, focusing
 * or hovering never adds a shadow.
 */
@Composable
fun sportButtonElevation(): ButtonElevation = ButtonDefaults.buttonElevation(
    defaultElevation = 0.dp,
    pressedElevation = 0.dp,
    focusedElevation = 0.dp,
    hoveredElevation = 0.dp,
    disabledElevation = 0.dp
)

/**
 * Callers supply only colours and a border. Passing null for the border draws no outline, and the
 * elevation default is computed by calling sportButtonElevation each time the parameter is not
 * given.
 */
@Composable
private fun SportButtonBase(
    text: String,
    colors: ButtonColors,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    elevation: ButtonElevation? = sportButtonElevation(),
    border: BorderStroke? = null
) {
    Button(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        shape = RoundedCornerShape(0.dp),
        colors = colors,
        elevation = elevation,
        border = border,
        contentPadding = ButtonDefaults.TextButtonContentPadding
    ) {
        // Kotlin's uppercase() is locale-invariant, so "Primary button" is always shown as
        // "PRIMARY BUTTON", whatever the device language.
        Text(
            text = text.uppercase(),
            style = MaterialTheme.typography.labelLarge
        )
    }
}


@Composable
fun SportPrimaryButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true
) {
    // Draws a surface-coloured container with white text. When disabled, it switches to the
    // secondary-coloured container and disabledContentColor.
    SportButtonBase(
        text = text,
        colors = ButtonDefaults.buttonColors(
            containerColor = primaryContainerColor,
            contentColor = Color.White,
            disabledContainerColor = disabledContainerColor,
            disabledContentColor = disabledContentColor
        ),
        onClick = onClick,
        modifier = modifier,
        enabled = enabled
    )
}

/**
 * Only the two required arguments are passed, so enabled stays true and the disabled colours never
 * appear in this preview.
 */
@PreviewAll
@Composable
fun SportPrimaryButtonPreview() {
    SportPrimaryButton(
        "Primary button",
        {}
    )
}

@Composable
fun SportPrimaryInverseButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true
) {
    // Reverses the primary scheme: a white container with surface-coloured text, plus its own
    // disabled pair.
    SportButtonBase(
        text = text,
        colors = ButtonDefaults.buttonColors(
            containerColor = inverseContainerColor,
            contentColor = contentColor,
            disabledContainerColor = disabledInverseContainerColor,
            disabledContentColor = disabledInverseContentColor
        ),
        onClick = onClick,
        modifier = modifier,
        enabled = enabled
    )
}

@PreviewAll
@Composable
fun SportPrimaryInverseButtonPreview() {
    SportPrimaryInverseButton(
        "Primary inverse button",
        {}
    )
}

@Composable
fun SportSecondaryButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true
) {
    // The container is transparent, so only the text and the 2.dp surface-coloured border are
    // visible. The border is passed regardless of enabled, so it still shows when the button is
    // disabled.
    SportButtonBase(
        text = text,
        colors = ButtonDefaults.buttonColors(
            containerColor = secondaryContainerColor,
            contentColor = contentColor,
            disabledContainerColor = disabledContainerColor,
            disabledContentColor = disabledContentColor
        ),
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        border = BorderStroke(2.dp, secondaryBorderColor)
    )
}

@PreviewAll
@Composable
fun SportSecondaryButtonPreview() {
    SportSecondaryButton(
        "Secondary button",
        {}
    )
}

@Composable
fun SportSecondaryInverseButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true
) {
    // Meant for dark backgrounds: white text and a 2.dp white border on a transparent container,
    // using the inverse disabled colours.
    SportButtonBase(
        text = text,
        colors = ButtonDefaults.buttonColors(
            containerColor = secondaryContainerColor,
            contentColor = Color.White,
            disabledContainerColor = disabledInverseContainerColor,
            disabledContentColor = disabledInverseContentColor
        ),
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        border = BorderStroke(2.dp, inverseBorderColor)
    )
}

/**
 * Renders the secondary inverse variant in its enabled state with sample text and a no-op click.
 */
@PreviewAll
@Composable
fun SportSecondaryInverseButtonPreview() {
    SportSecondaryInverseButton(
        "Secondary inverse button",
        {}
    )
}
