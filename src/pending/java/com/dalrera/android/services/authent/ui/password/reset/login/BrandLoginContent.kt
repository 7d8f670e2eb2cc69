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
            email = "",
            passwordEnabled = true,
            titleContent = null,
            leadingIcon = null,
            imageId = "BRAND",
            onEmailChange = { _, _ -> },
            onPasswordChange = { _, _ -> },
            onSubmit = {},
            onCancel = {}
        )
    }
}
