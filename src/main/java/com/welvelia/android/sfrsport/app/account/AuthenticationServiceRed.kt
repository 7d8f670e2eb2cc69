/*
 * Plugs the Red login screen into the shared authentication service: createAuthenticator builds an
 * AccountAuthenticator from the application context and the AuthenticatorActivityRed class.
 */
package com.welvelia.android.sfrsport.app.account

import auth.AccountAuthenticator
import com.dalrera.android.services.account.service.AuthenticationService

/**
 * Authentication entry point
 */
internal class AuthenticationServiceRed : AuthenticationService() {

    override fun createAuthenticator(): AccountAuthenticator {
        return AccountAuthenticator(applicationContext, AuthenticatorActivityRed::class.java)
    }
}
