/*
 * Account authentication service whose authenticator is a new AccountAuthenticator, built on each
 * createAuthenticator call from the application context and the AuthenticatorActivityTvSfr class.
 */
package com.welvelia.androidtv.rmcsport.account;

import androidx.annotation.NonNull;

import account.AccountAuthenticator;

import com.dalrera.android.services.account.service.AuthenticationService;

/**
 * This complements {@link AuthenticatorActivityTvSfr} class
 */
public class AuthenticationServiceTvSfr extends AuthenticationService {

    @Override
    @NonNull
    public AccountAuthenticator createAuthenticator() {
        return new AccountAuthenticator(getApplicationContext(), AuthenticatorActivityTvSfr.class);
    }
}
