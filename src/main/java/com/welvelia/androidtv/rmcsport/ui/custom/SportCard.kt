/*
 * Renders a clickable, square-cornered Card whose background and content colours animate between
 * two pairs as it gains or loses focus. One interaction source is shared by the clickable modifier
 * and the focus collector, so the focus that clickable reports drives the colour switch.
 */
package com.welvelia.androidtv.rmcsport.ui.custom

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.welvelia.androidtv.rmcsport.ui.theme.RmcSportColors

@Composable
fun SportCard(modifier: Modifier = Modifier, stroke: BorderStroke? = null, onClick: () -> Unit, content: @Composable () -> Unit) {
    // remember keeps the same source across recompositions, so the collected focus state keeps
    // following the source that clickable reports to.
    val interactionSource = remember { MutableInteractionSource() }
    val isFocused by interactionSource.collectIsFocusedAsState()
    // Focused gives a white background with highlight-coloured content; unfocused gives an
    // outline-coloured background with white content. The labels only name the animations for
    // tooling.
    val containerColor by animateColorAsState(
        targetValue = if (isFocused) Color.White else RmcSportColors.outlineColor,
        label = "CardBgFocusAnimation"
    )
    val contentColor by animateColorAsState(
        targetValue = if (isFocused) RmcSportColors.highlightColor else Color.White,
        label = "CardTxtFocusAnimation"
    )

    val finalModifier =modifier
        .clickable(
            interactionSource = interactionSource,
            indication = LocalIndication.current,
            onClick = onClick
        )

    // Corner radius 0 makes the card square; stroke is passed straight through, so null means no
    // border.
    Card(
        Modifier.then(finalModifier),
        shape = RoundedCornerShape(0.dp),
        colors = CardDefaults.cardColors(
            containerColor = containerColor,
            contentColor = contentColor
        ),
        border = stroke
    ) {
        content()
    }
}
