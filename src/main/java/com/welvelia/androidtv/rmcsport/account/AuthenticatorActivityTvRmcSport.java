/*
 * Android TV account settings screen that changes only the login provider of its base activity.
 * createLoginAccountProvider returns the static LoginProviders.tvProviderThree field from app.res3
 * instead of building a provider. AuthenticationServiceRmcSport passes this class to its
 * authenticator.
 */
package com.welvelia.androidtv.rmcsport.account;

import androidx.annotation.NonNull;

import app.res3.LoginProviders;

import com.dalrera.android.services.account.ui.androidtv.AuthenticationSettingsTVAbstractActivity;
import com.dalrera.android.services.account.ui.androidtv.login_account_provider.LoginAccountProviderTv;

/**
 * Dedicated implementation of {@link AuthenticationSettingsTVAbstractActivity}
 */
public class AuthenticatorActivityTvRmcSport extends AuthenticationSettingsTVAbstractActivity {

    /**
     * Returns the LoginAccountProviderTv used for authentication
     *
     * @return LoginAccountProviderTv
     */
    @NonNull
    @Override
    public LoginAccountProviderTv createLoginAccountProvider() {
        return LoginProviders.tvProviderThree;
    }
}
