/*
 * Account authentication service whose authenticator is a new AccountAuthenticator, built on each
 * createAuthenticator call from the application context and the AuthenticatorActivityTvRmcSport
 * class.
 */
package com.welvelia.androidtv.rmcsport.account;

import androidx.annotation.NonNull;

import account.AccountAuthenticator;

import com.dalrera.android.services.account.service.AuthenticationService;

/**
 * This complements {@link AuthenticatorActivityTvRmcSport} class
 */
public class AuthenticationServiceRmcSport extends AuthenticationService {

    @Override
    @NonNull
    public AccountAuthenticator createAuthenticator() {
        return new AccountAuthenticator(getApplicationContext(), AuthenticatorActivityTvRmcSport.class);
    }
}
