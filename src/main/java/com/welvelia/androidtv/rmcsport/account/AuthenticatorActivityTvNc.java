/*
 * Android TV account settings screen that changes only the login provider of its base activity.
 * createLoginAccountProvider returns the static LoginProviders.TV_LOGIN_PROVIDER field, taken from
 * app.resources4 rather than app.res3, instead of building a provider. AuthenticationServiceTvNc
 * passes this class to its authenticator.
 */
package com.welvelia.androidtv.rmcsport.account;

import androidx.annotation.NonNull;

import app.resources4.LoginProviders;

import com.dalrera.android.services.account.ui.androidtv.AuthenticationSettingsTVAbstractActivity;
import com.dalrera.android.services.account.ui.androidtv.login_account_provider.LoginAccountProviderTv;

/**
 * Dedicated implementation of {@link AuthenticationSettingsTVAbstractActivity}
 */
public class AuthenticatorActivityTvNc extends AuthenticationSettingsTVAbstractActivity {

    /**
     * Returns the LoginAccountProviderTv used for authentication
     *
     * @return LoginAccountProviderTv
     */
    @NonNull
    @Override
    public LoginAccountProviderTv createLoginAccountProvider() {
        return LoginProviders.TV_LOGIN_PROVIDER;
    }
}
