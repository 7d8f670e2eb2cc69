/*
 * Account authentication service whose authenticator is a new AccountAuthenticator, built on each
 * createAuthenticator call from the application context and the AuthenticatorActivityTvNc class.
 */
package com.welvelia.androidtv.rmcsport.account;

import androidx.annotation.NonNull;

import account.AccountAuthenticator;

import com.dalrera.android.services.account.service.AuthenticationService;

/**
 * This complements {@link AuthenticatorActivityTvNc} class
 */
public class AuthenticationServiceTvNc extends AuthenticationService {

    @Override
    @NonNull
    public AccountAuthenticator createAuthenticator() {
        return new AccountAuthenticator(getApplicationContext(), AuthenticatorActivityTvNc.class);
    }
}
