/*
 * Holds the login screen spacing and size values with defaults, and at construction splits them
 * into the two dimension objects used by the authentication UI. Padding, elevation, radius and
 * thickness go to one of them, and input-field and button spacing go to the other. Because this is
 * a data class, copy() runs the constructor again and rebuilds both derived objects.
 */
package com.dalrera.android.services.account.ui.login.theme

import androidx.compose.runtime.Immutable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.dalrera.android.services.authent.ui.login.theme.AuthentUiLoginDimensions
import com.dalrera.android.services.authent.ui.theme.AuthentUiDimensions
import com.dalrera.android.services.common.ui.compose.theme.DalreraButtonDimensions

@Immutable
data class LoginAccountDimensions(
    val horizontalPadding: Dp = 30.dp,
    val verticalPadding: Dp = 14.dp,
    val paddingBetweenTitleAndDescription: Dp = 16.dp,
    val cardElevation: Dp = 0.dp,
    val outlinedTextFieldRadius: Dp = 12.dp,
    val dividerThickness: Dp = 1.dp,
    val paddingBetweenInputFieldAndLink: Dp =7.dp,
    val fieldTopPadding: Dp = 35.dp,
    val connectButtonVerticalMargin: Dp = 14.dp,
    val dalreraButtonDimensions: DalreraButtonDimensions = DalreraButtonDimensions(),
) {
    /**
     * fieldTopPadding is passed on as inputFieldTopPadding. dalreraButtonDimensions goes into
     * neither derived object.
     */
    val authentButtonDimensions = AuthentUiLoginDimensions(
        paddingBetweenInputFieldAndLink = paddingBetweenInputFieldAndLink,
        fieldTopPadding = fieldTopPadding,
        connectButtonVerticalMargin = connectButtonVerticalMargin
    )

    /**
     * Receives the six general layout values. None of the field or button spacing values reach
     * this object.
     */
    val authentThemeDimensions = AuthentUiDimensions(
        horizontalPadding = horizontalPadding,
        verticalPadding = verticalPadding,
        paddingBetweenTitleAndDescription = paddingBetweenTitleAndDescription,
        cardElevation = cardElevation,
        outlinedTextFieldRadius = outlinedTextFieldRadius,
        dividerThickness = dividerThickness
    )

}
