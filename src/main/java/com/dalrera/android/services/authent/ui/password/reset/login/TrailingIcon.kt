/*
 * Draws a login text field's trailing icon from the drawable that AuthentUiTheme.icons.trailing
 * names.
 */
package com.dalrera.android.services.authent.ui.password.reset.login

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.dalrera.android.services.authent.ui.theme.AuthentUiTheme

/**
 * Composable pour l'icône de fin du TextField
 */
internal object TrailingIcon {
    @Composable
    fun Content() {
        // Unlike LeadingIcon, this sets a literal contentDescription, so accessibility services
        // announce that fixed text whatever the locale.
        Icon(
            painter = painterResource(AuthentUiTheme.icons.trailing),
            contentDescription = "Icone dans TextField"
        )
    }
}
