/*
 * Holds the shapes for the account login screen and hands the text field and card shapes to the
 * authentication UI's shape object when an instance is built. Both shapes default to rounded
 * corners of 12.dp.
 */
package com.dalrera.android.services.account.ui.login.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import com.dalrera.android.services.authent.ui.theme.AuthentUiShapes
import com.dalrera.android.services.common.ui.compose.theme.DalreraButtonShapes

@Immutable
data class LoginAccountShapes(
    val outlinedTextFieldShape: Shape = RoundedCornerShape(12.dp),
    val cardShape: Shape = RoundedCornerShape(12.dp),
    val dalreraButtonShapes: DalreraButtonShapes = DalreraButtonShapes()
){
    /**
     * A body property, so copy() rebuilds it and equals ignores it. dalreraButtonShapes is not
     * passed in.
     */
    val authentShapes = AuthentUiShapes(
        outlinedTextFieldShape = outlinedTextFieldShape,
        cardShape = cardShape
    )
}
