package com.dalrera.android.services.authent.ui.password.reset.login

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable

/**
 * Composant de surface de connexion avec un identifiant prérempli
 * Encapsule OperatorLoginContent dans une surface
 */
internal object OperatorLoginSurface {
    @Composable
    fun Content() {
        // Passing the shared lambda keeps the content parameter the same instance across
        // recompositions.
        Surface(
            content = LoginScreenSingletons.operatorLoginLambda
        )
    }
}
