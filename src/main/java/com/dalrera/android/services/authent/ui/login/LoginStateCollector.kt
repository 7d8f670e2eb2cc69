/*
 * Turns each LoginEvent received from a flow into a call to one of two callbacks given at
 * construction. The class keeps no state of its own.
 */
package com.dalrera.android.services.authent.ui.login

import com.dalrera.android.services.authent.model.VerificationStatus
import com.dalrera.android.services.authent.ui.login.model.LoginValidity
import kotlinx.coroutines.flow.FlowCollector

/**
 * Classe pour encapsuler la logique de collection d'événements.
 */
class LoginStateCollector(
    private val onLogin: (String, LoginValidity) -> Unit,
    private val onAccountCode: (String, VerificationStatus) -> Unit
) : FlowCollector<LoginEvent> {
    /**
     * Flow collection calls emit once per value, in order.
     */
    override suspend fun emit(value: LoginEvent) {
        handleEvent(value)
    }

    /**
     * The callbacks run directly on the collecting coroutine, so a slow callback delays the next
     * event.
     */
    private suspend fun handleEvent(event: LoginEvent) {
        when (event) {
            is LoginEvent.ContinueToNextScreen -> onLogin(event.loginText, event.validity)
            is LoginEvent.GoToFirstConnexionScreen -> onAccountCode(event.loginName, event.accountCodeValue)
        }
    }
}
