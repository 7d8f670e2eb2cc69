package com.dalrera.android.services.authent.ui.password.reset.login

import androidx.compose.runtime.Composable

/**
 * Composant de contenu de connexion avec un identifiant prérempli
 */
internal object OperatorLoginContent {

    /**
     * Contenu de l'écran de connexion avec un identifiant prérempli
     */
    @Composable
    fun Content() {
        // Same screen as BrandLoginContent, but with the identifier already filled in. Every
        // callback is a no-op, so typing, submitting or cancelling changes nothing.
        GetLoginScreen(
            initialLogin = "login@operator.example",
            isPasswordStep = true,
            externalError = null,
            vinciErrorCode = null,
            brandName = "SFR",
            onContinueClick = { _, _ -> },
            onVinciError = { _, _ -> },
            onHelpClicked = {},
            onForgotLinkClick = {}
        )
    }
}
