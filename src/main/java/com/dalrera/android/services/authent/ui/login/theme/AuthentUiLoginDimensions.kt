/*
 * Holds three spacing values with defaults of 7, 30 and 14 dp. Every other property is an alias of
 * one of them.
 */
package com.dalrera.android.services.authent.ui.login.theme

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

data class AuthentUiLoginDimensions(val paddingBetweenInputFieldAndLink: Dp = 7.dp,
                                    val fieldTopPadding: Dp = 30.dp,
                                    val connectButtonVerticalMargin: Dp = 14.dp,) {
    /**
     * Changing paddingBetweenInputFieldAndLink moves linkTopPadding, forgotPasswordLinkTopPadding
     * and spacing together, because these are getters and store no values of their own.
     */
    val linkTopPadding get() = paddingBetweenInputFieldAndLink
    val forgotPasswordLinkTopPadding get() = paddingBetweenInputFieldAndLink
    val spacing get() = paddingBetweenInputFieldAndLink
    val loginFieldTopPadding get() = fieldTopPadding
    val passwordFieldTopPadding get() = fieldTopPadding
    val buttonTopPadding get() = connectButtonVerticalMargin
    val validateButtonTopPadding get() = connectButtonVerticalMargin
}
