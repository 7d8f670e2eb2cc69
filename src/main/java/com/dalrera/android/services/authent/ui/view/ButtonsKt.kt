/*
 * Provides two reusable Compose controls. The first is a clickable text link that draws an
 * optional leading icon and takes its colors, text style and icon from AuthentUiTheme. The second
 * is a radio button paired with a label, where the whole row is the selectable target. A preview
 * renders the link with a long sample text.
 */
package com.dalrera.android.services.authent.ui.view

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonColors
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.dalrera.android.services.authent.ui.theme.AuthentUiTheme

/**
 * Link like UI button
 *
 * @param text Link text
 * @param onClick On click action
 * @param modifier Modifier
 */
@Composable
fun AuthentUiLink(text: String, onClick: () -> Unit, modifier: Modifier = Modifier) {
    // The caller's modifier comes first, so the click area covers icon and text together; the 4 dp
    // gap appears only when the icon is present, since a single child has nothing to space.
    Row(
        modifier
            .clickable(role = Role.Button, onClick = onClick),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon is drawn only when the theme supplies an image resource, and its null
        // contentDescription leaves the text as the only thing read aloud.
        AuthentUiTheme.buttonTheme.iconImage?.let {
            Icon(
                painter = painterResource(it),
                contentDescription = null,
                tint = AuthentUiTheme.colors.iconColor
            )
        }
        Text(
            text = text,
            style = AuthentUiTheme.typography.textStyle,
            textAlign = TextAlign.Left,
            color = AuthentUiTheme.colors.textColor
        )
    }
}

/**
 * The sample text is long enough to wrap, showing how the link lays out over several lines.
 */
@Preview(showBackground = true)
@Composable
fun DefaultPreview() {
    AuthentUiLink(
        text = "Lorem Ipsum is simply dummy text of the printing and typesetting industry. Lorem Ipsum is simply dummy text of the printing and typesetting industry. ",
        onClick = {}
    )
}

@Composable
fun RadioButtonWithText(
    text: String,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    style: TextStyle = MaterialTheme.typography.bodyLarge,
    colors: RadioButtonColors = RadioButtonDefaults.colors(),
) {
    // selectable is applied before the caller's modifier, so any padding the caller adds lies
    // inside the touch target; clearAndSetSemantics then drops the children's semantics and gives
    // the label as the row's only description.
    Row(
        modifier = Modifier
            .selectable(
                selected = selected,
                onClick = onClick,
                enabled = enabled,
                role = Role.RadioButton
            )
            .then(modifier)
            .clearAndSetSemantics { contentDescription = text },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The inner RadioButton gets the same onClick, so tapping the circle runs the same action
        // as tapping the row.
        RadioButton(
            selected = selected,
            onClick = onClick,
            modifier = Modifier,
            enabled = enabled,
            colors = colors
        )

        // weight(1f) gives the label the remaining width, so long text wraps beside the button
        // instead of pushing it out of the row.
        Text(
            text = text,
            modifier = Modifier.weight(1f),
            style = style
        )
    }
}
