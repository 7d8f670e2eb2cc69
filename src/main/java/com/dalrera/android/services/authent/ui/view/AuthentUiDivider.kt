package com.dalrera.android.services.authent.ui.view

import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import com.dalrera.android.services.authent.ui.theme.AuthentUiTheme

/**
 * An omitted color and thickness take the theme's divider color and thickness.
 */
@Composable
fun AuthentUiDivider(
    modifier: Modifier = Modifier,
    color: Color = AuthentUiTheme.colors.dividerColor,
    thickness: Dp = AuthentUiTheme.dimens.dividerThickness
) {
    HorizontalDivider(modifier, thickness, color)
}
