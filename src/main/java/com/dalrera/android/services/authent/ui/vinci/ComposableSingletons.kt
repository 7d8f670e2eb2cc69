/*
 * Nests three composable lambdas so the first-time login screen, with a login click that does
 * nothing, renders inside a Surface inside the login theme.
 */
package com.dalrera.android.services.authent.ui.vinci

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import com.dalrera.android.services.authent.ui.login.theme.ProvideAuthentUiLoginTheme

internal object ComposableSingletons {
    val screenLambda: @Composable () -> Unit = {
        LoginFirstTimeScreen(onLoginClick = {})
    }


    val surfaceLambda: @Composable () -> Unit = {
        Surface(content = screenLambda)
    }

    /**
     * Outermost layer: invoking this one draws theme, surface and screen together.
     */
    val themedLambda: @Composable () -> Unit = {
        ProvideAuthentUiLoginTheme(content = surfaceLambda)
    }
}
