package com.dalrera.android.services.authent.ui.password.reset.login

import androidx.compose.runtime.Composable

/**
 * Composant de contenu de connexion BRAND
 */
internal object BrandLoginContent {

    /**
     * Contenu de l'écran de connexion BRAND
     */
    @Composable
    fun Content() {
        // This differs from OperatorLoginContent only in email and imageId. All callbacks ignore
        // their arguments.
        GetLoginScreen(
            initialLogin = "",
            isPasswordStep = true,
            externalError = null,
            vinciErrorCode = null,
            brandName = "BRAND",
            onContinueClick = { _, _ -> },
            onVinciError = { _, _ -> },
            onHelpClicked = {},
            onForgotLinkClick = {}
        )
    }
}
