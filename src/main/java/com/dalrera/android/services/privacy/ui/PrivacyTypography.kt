/*
 * Holds the text styles for the privacy dialog and consent screens as one immutable set of Compose
 * TextStyle values. Each style sets only weight, size and, for the hyperlink, an underline, so
 * color and font family stay unspecified and come from whatever the style is merged with.
 */
package com.dalrera.android.services.privacy.ui

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.sp

/**
 * All fifteen styles have defaults, so a caller can replace one by named argument or copy() and
 * keep the rest. Sizes run from 12 to 20 sp, and link differs from dialogHyperlink only by having
 * no underline.
 */
data class PrivacyTypography(
    val dialogPseudo: TextStyle = TextStyle(fontWeight = FontWeight.Normal, fontSize = 15.sp),
    val dialogTitle: TextStyle = TextStyle(fontWeight = FontWeight.Bold, fontSize = 20.sp),
    val dialogHeadline: TextStyle = TextStyle(fontWeight = FontWeight.Bold, fontSize = 17.sp),
    val dialogHyperlink: TextStyle = TextStyle(fontWeight = FontWeight.Bold, fontSize = 14.sp, textDecoration = TextDecoration.Underline),
    val dialogIntro: TextStyle = TextStyle(fontWeight = FontWeight.Normal, fontSize = 14.sp),
    val dialogLinkDenyAll: TextStyle = TextStyle(fontWeight = FontWeight.Normal, fontSize = 14.sp),
    val consentsHeader: TextStyle = TextStyle(fontWeight = FontWeight.Medium, fontSize = 12.sp),
    val consentsSubHeader: TextStyle = TextStyle(fontWeight = FontWeight.Normal, fontSize = 16.sp),
    val consentsIntro: TextStyle = TextStyle(fontWeight = FontWeight.Normal, fontSize = 14.sp),
    val consentsFooter: TextStyle = TextStyle(fontWeight = FontWeight.Normal, fontSize = 14.sp),
    val consentsItem: TextStyle = TextStyle(fontWeight = FontWeight.Normal, fontSize = 14.sp),
    val consentsItemDescription: TextStyle = TextStyle(fontWeight = FontWeight.Normal, fontSize = 12.sp),
    val consentsItemMore: TextStyle = TextStyle(fontWeight = FontWeight.Normal, fontSize = 12.sp),
    val link: TextStyle = TextStyle(fontWeight = FontWeight.Bold, fontSize = 14.sp),
    val error: TextStyle = TextStyle(fontWeight = FontWeight.Normal, fontSize = 14.sp),
)
