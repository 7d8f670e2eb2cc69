/*
 * Draws one password rule as a row with an icon for the rule's state, then its label.
 * PasswordRuleView hands the model's state to RuleStateIcon, which reads its icon resource and
 * tint from that state.
 */
package com.dalrera.android.services.authent.ui.password.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp

@Composable
internal fun PasswordRuleView(model: PasswordRuleUiModel, modifier: Modifier = Modifier, style: TextStyle) {
    Row(modifier = modifier, horizontalArrangement = Arrangement.spacedBy(4.dp), verticalAlignment = Alignment.CenterVertically) {
        RuleStateIcon(state = model.state)
        // weight(1f) gives the label all width left after the icon, so a long label wraps rather
        // than pushing the icon aside.
        Text(text = model.label, modifier = Modifier.weight(1f), style = style)
    }
}

@Composable
private fun RuleStateIcon(state: RuleState, modifier: Modifier = Modifier) {
    Icon(
        modifier = modifier.size(16.dp),
        painter = painterResource(id = state.icon),
        contentDescription = null,
        tint = state.tint
    )
}
