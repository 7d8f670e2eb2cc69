/*
 * Shows the login field screen inside the login theme and a Material Surface, fed only by the
 * fixed uiState given to the constructor. The title is a literal and the subtitle comes from a
 * string resource formatted with two identical arguments. Every callback is an empty lambda, so
 * nothing the user does changes the screen.
 */
package com.dalrera.android.services.authent.ui.login

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dalrera.android.services.authent.ui.login.theme.ProvideAuthentUiLoginTheme
import resources.R

/** Lambda que démontre la simulation de l'écran de connexion. */
private class LoginPreviewThemeLambda(private val uiState: LoginFieldUiState) {

    /** Thème pour la prévisualisation de l'écran de connexion. */
    @Composable
    fun LoginPreviewTheme() {
        // Outermost wrapper, so the Surface and the whole screen are composed inside the login
        // theme.
        ProvideAuthentUiLoginTheme {
            // A Material3 Surface paints a background and sets the content colour beneath the
            // screen.
            Surface {
                // Padding is zero, so the content has no inset from the Surface edges.
                LoginFieldScreenContent(
                    uiState = uiState,
                    title = "Connexion",
                    subtitle = stringResource(R.string.login_field_label, "SFR", "SFR"),
                    header = LoginFieldComposables.logoContent,
                    footer = LoginFieldComposables.actionContent,
                    onLoginChanged = {},
                    onContinueClick = { _ -> },
                    onLoginHelpClicked = {},
                    onLinkClicked = {},
                    contentPadding = PaddingValues(0.dp)
                )
            }
        }
    }
}
