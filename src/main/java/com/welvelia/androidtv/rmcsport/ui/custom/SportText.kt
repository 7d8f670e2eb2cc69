/*
 * Provides two text composables: one drawn in the theme's inverse surface colour over a
 * caller-supplied style, and one bold underlined clickable link with a minimum touch height.
 */
package com.welvelia.androidtv.rmcsport.ui.custom

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import com.welvelia.androidtv.rmcsport.ui.theme.RmcSportColors

@Composable
fun SportDarkIndigoText(text: String, modifier: Modifier = Modifier, style: TextStyle = LocalTextStyle.current) {
    // copy keeps every other attribute of the given style and replaces only the colour, so any
    // colour in the caller's style is overridden.
    Text(
        text = text,
        modifier = modifier,
        style = style.copy(color = RmcSportColors.inverseSurfaceColor)
    )
}

@Composable
fun SportLinkText(text: String, onClick: () -> Unit, modifier: Modifier = Modifier) {
    // sizeIn guarantees at least 48dp of height and wrapContentHeight centres the text vertically
    // within it, so the whole padded height responds to clicks.
    val finalModifier = modifier
        .sizeIn(minHeight = 48.dp)
        .wrapContentHeight(Alignment.CenterVertically)
        .clickable { onClick() }

    Text(
        text = text,
        modifier = finalModifier,
        fontWeight = FontWeight.Bold,
        textDecoration = TextDecoration.Underline,
        style = MaterialTheme.typography.bodyLarge
    )
}
