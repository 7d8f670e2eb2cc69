/*
 * Renders the login screen title from a ResourceIds string resource, styled with the theme's title
 * typography.
 */
package com.dalrera.android.services.authent.ui.password.reset.login

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.resources8.ResourceIds
import com.dalrera.android.services.authent.ui.theme.AuthentUiTheme

/**
 * Composable pour le texte du titre
 */
internal object TitleText {
    @Composable
    fun Content() {
        // stringResource resolves against the current configuration, so the title follows the
        // device locale.
        Text(
            text = stringResource(ResourceIds.ResIdGroupThree.loginTitle),
            style = AuthentUiTheme.typography.title
        )
    }
}
