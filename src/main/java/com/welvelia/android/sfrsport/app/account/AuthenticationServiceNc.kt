/*
 * Plugs the Nc login screen into the shared authentication service: createAuthenticator builds an
 * AccountAuthenticator from the application context and the AuthenticatorActivityNc class.
 */
package com.welvelia.android.sfrsport.app.account

import auth.AccountAuthenticator
import com.dalrera.android.services.account.service.AuthenticationService

/**
 * Authentication entry point
 */
internal class AuthenticationServiceNc : AuthenticationService() {

    override fun createAuthenticator(): AccountAuthenticator {
        return AccountAuthenticator(applicationContext, AuthenticatorActivityNc::class.java)
    }
}
