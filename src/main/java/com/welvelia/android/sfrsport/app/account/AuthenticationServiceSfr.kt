/*
 * Plugs the Sfr login screen into the shared authentication service: createAuthenticator builds an
 * AccountAuthenticator from the application context and the AuthenticatorActivitySfr class.
 */
package com.welvelia.android.sfrsport.app.account

import auth.AccountAuthenticator
import com.dalrera.android.services.account.service.AuthenticationService

/**
 * Authentication entry point
 */
internal class AuthenticationServiceSfr : AuthenticationService() {

    override fun createAuthenticator(): AccountAuthenticator {
        return AccountAuthenticator(applicationContext, AuthenticatorActivitySfr::class.java)
    }
}
