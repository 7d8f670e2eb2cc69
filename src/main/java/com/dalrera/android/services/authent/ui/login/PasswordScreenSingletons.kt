/*
 * Holds composable lambdas for previewing the password screen. themedLambda nests the others. It
 * applies AuthentUiTheme, then the login theme, then a Surface, and finally renders
 * PasswordScreenContent with sample data, an empty header, the default footer and no-op callbacks.
 * The sample error message is the 15-word LoremIpsum text, so the preview shows the field in its
 * error state.
 */
package com.dalrera.android.services.authent.ui.login

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.datasource.LoremIpsum
import androidx.compose.ui.unit.dp
import com.dalrera.android.services.authent.ui.login.theme.ProvideAuthentUiLoginTheme
import com.dalrera.android.services.authent.ui.theme.AuthentUiTheme
import com.dalrera.android.services.authent.ui.utils.UiText

internal object PasswordScreenSingletons {

    /**
     * Empty header content
     */
    internal val emptyColumnLambda: @Composable ColumnScope.() -> Unit = { }

    /**
     * Default footer layout
     */
    internal val columnScopeLambda: @Composable (ColumnScope.() -> Unit) = {
        DefaultFooter {}
    }

    /**
     * Preview layout
     */
    internal val previewLambda: @Composable (() -> Unit) = {
        val uiData = PasswordFieldUiState(
            errorMessage = UiText.StringText(LoremIpsum(15).values.toList().first()),
        )
        PasswordScreenContent(
            state = uiData,
            login = "identifiant.user@mail.example",
            title = "Connexion",
            subtitle = "Vous devez vous connecter",
            header = emptyColumnLambda,
            footer = columnScopeLambda,
            onPasswordChange = { _ -> },
            onSubmit = { _ -> },
            onForgetPassword = {},
            values = PaddingValues(0.dp)
        )
    }

    /**
     * Wraps the preview in a Material 3 Surface, which takes its background and content colours
     * from the surrounding theme.
     */
    internal val surfaceLambda: @Composable () -> Unit = {
        Surface {
            previewLambda.invoke()
        }
    }

    /**
     * Provides the login theme around the Surface.
     */
    internal val passwordFieldLambda: @Composable () -> Unit = {
        ProvideAuthentUiLoginTheme {
            surfaceLambda.invoke()
        }
    }

    /**
     * Outermost entry point, so AuthentUiTheme encloses the login theme and the whole preview.
     */
    internal val themedLambda: @Composable () -> Unit = {
        AuthentUiTheme {
            passwordFieldLambda.invoke()
        }
    }
}
