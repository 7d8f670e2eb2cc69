package com.dalrera.android.services.account.ui.login.composable

import androidx.compose.material3.TopAppBarColors
import androidx.compose.ui.graphics.Color

/**
 * titleColor tints the navigation icon, while contentColor tints the title and subtitle. Scrolled
 * container and action icon colours stay Unspecified.
 */
fun createTopBarColors(
    containerColor: Color = Color.White,
    contentColor: Color = Color.Black,
    titleColor: Color = Color.Black
) = TopAppBarColors(
    containerColor = containerColor,
    scrolledContainerColor = Color.Unspecified,
    navigationIconContentColor = titleColor,
    titleContentColor = contentColor,
    actionIconContentColor = Color.Unspecified,
    subtitleContentColor = contentColor
)

