/*
 * Draws a login text field's leading icon from the drawable that AuthentUiTheme.icons.leading
 * names.
 */
package com.dalrera.android.services.authent.ui.password.reset.login

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.dalrera.android.services.authent.ui.theme.AuthentUiTheme

/**
 * Composable pour l'icône de début du TextField
 */
internal object LeadingIcon {
    @Composable
    fun Content() {
        // A null contentDescription keeps accessibility services from announcing the icon and
        // treats it as decorative.
        Icon(
            painter = painterResource(AuthentUiTheme.icons.leading),
            contentDescription = null
        )
    }
}
