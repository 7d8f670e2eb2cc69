/*
 * Plugs the RmcSport login screen into the shared authentication service: createAuthenticator
 * builds an AccountAuthenticator from the application context and the
 * AuthenticatorActivityRmcSport class.
 */
package com.welvelia.android.sfrsport.app.account

import auth.AccountAuthenticator
import com.dalrera.android.services.account.service.AuthenticationService

/**
 * Authentication entry point
 */
internal class AuthenticationServiceRmcSport : AuthenticationService() {

    override fun createAuthenticator(): AccountAuthenticator {
        return AccountAuthenticator(applicationContext, AuthenticatorActivityRmcSport::class.java)
    }
}
