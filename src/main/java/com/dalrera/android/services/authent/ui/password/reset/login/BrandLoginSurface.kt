package com.dalrera.android.services.authent.ui.password.reset.login

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable

/**
 * Composant de surface de connexion BRAND
 * Encapsule BrandLoginContent dans une surface
 */
internal object BrandLoginSurface {
    @Composable
    fun Content() {
        // Surface applies the theme's surface and content colors around the BRAND content.
        Surface(
            content = LoginScreenSingletons.brandLoginLambda
        )
    }
}
