/*
 * Holds the spacing and sizing values, as Compose Dp amounts, for a privacy dialog and a consents
 * screen in one immutable data class. Every field has a default, so an instance built with no
 * arguments carries the full set, and copy() replaces only the values that are named.
 */
package com.dalrera.android.services.privacy.ui

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * The comments group the fields into dialog and consents values. Entries set to 0.dp, such as
 * consentsCloseButtonHorizontalPadding and linkDrawableSpacing, add no space but keep a slot that
 * a copy can raise.
 */
data class PrivacyDimensions(
    // Dialog layout
    val dialogHorizontalPadding: Dp = 10.dp,
    val dialogVerticalPadding: Dp = 14.dp,
    val dialogImageSize: Dp = 96.dp,

    val dialogVerticalSpacing: Dp = 14.dp,

    val dialogTitleTopMargin: Dp = 30.dp,
    val dialogHeadlineTopMargin: Dp = 3.dp,

    val dialogButtonsVerticalSpacing: Dp = 4.dp,
    val dialogIntroScrollbarWidth: Dp = 1.dp,

    // Consents layout

    val consentsCloseButtonSize: Dp = 50.dp,
    val consentsCloseButtonHorizontalPadding: Dp = 0.dp,

    val consentsExpandButtonSize: Dp = 32.dp,
    val consentsExpandButtonHorizontalPadding: Dp = 12.dp,

    val consentsHeaderVerticalPadding: Dp = 8.dp,
    val consentsHeaderHorizontalPadding: Dp = 12.dp,
    val consentsHeaderHorizontalSpacing: Dp = 12.dp,

    val consentsIntroVerticalPadding: Dp = 8.dp,
    val consentsIntroHorizontalPadding: Dp = 12.dp,

    val consentsItemDividerHorizontalPadding: Dp = 0.dp,

    val consentsItemRowHorizontalPadding: Dp = 8.dp,
    val consentsItemRowVerticalPadding: Dp = 8.dp,

    val consentsItemTextHorizontalPadding: Dp = 12.dp,

    val consentsItemDetailsHorizontalPadding: Dp = 8.dp,
    val consentsItemDetailsVerticalPadding: Dp = 8.dp,

    val consentsFooterVerticalPadding: Dp = 8.dp,
    val consentsFooterHorizontalPadding: Dp = 12.dp,

    val consentsButtonsHorizontalPadding: Dp = 8.dp,
    val consentsButtonsVerticalPadding: Dp = 8.dp,

    val consentsButtonsVerticalSpacing: Dp = 4.dp,
    val consentsButtonsHorizontalSpacing: Dp = 8.dp,

    val linkDrawableSpacing: Dp = 0.dp
)
