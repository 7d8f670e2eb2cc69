/*
 * Account settings activity base for TV, built on AuthenticationTVAbstractActivity. onCreate reads
 * the account type extra and tells a waiting AccountAuthenticatorResponse that the request is
 * continuing. It then asks the presenter to show the login screen as root. Both completion
 * handlers end the activity the same way: an AccountManager-style result bundle goes to
 * setResultBundle, then back to the caller as RESULT_OK intent extras.
 */
package com.dalrera.android.services.account.ui.androidtv;

import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import listeners.AuthenticationListener;
import listeners.LoadingListener;
import listeners.MessageListener;
import listeners.NavigationListener;
import listeners.ResetListener;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class AuthenticationSettingsTVAbstractActivity extends AuthenticationTVAbstractActivity implements AuthenticationListener, LoadingListener, NavigationListener, ResetListener, MessageListener {
    
    public final static String CC2_THEME_PATH = "/theme/account/cc2";
    public final static String CP_THEME_PATH = "/theme/account/cp";
    
    /**
     * Intent extra keys; in this class only ACCOUNT_TYPE_KEY is read, in onCreate.
     */
    public static final String ACCOUNT_TYPE_KEY = "com.welvelia.android.accounts.accountType";
    public static final String AUTH_TYPE_KEY = "com.welvelia.android.accounts.authType";
    public static final String USERNAME_KEY = "com.welvelia.android.accounts.username";
    public static final String OPTIONS_KEY = "com.welvelia.android.accounts.options";
    public static final String REQUIRED_FEATURES_KEY = "com.welvelia.android.accounts.requiredFeatures";
    
    private static final Logger LOG2 = LoggerFactory.getLogger(AuthenticationSettingsTVAbstractActivity.class);

    
    /**
     * Selected account type
     */
    protected String accountType;


    /**
     * Replaces the base no-op, so onLoginConfirmed from the guided steps lands here and closes the
     * activity with a successful result.
     */
    @Override
    public void onAuthenticationCompleted(String username, String authtoken, String accountType) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(AccountManager.KEY_BOOLEAN_RESULT, true);
        bundle.putString(AccountManager.KEY_ACCOUNT_NAME, username);
        bundle.putString(AccountManager.KEY_ACCOUNT_TYPE, accountType);
        bundle.putString(AccountManager.KEY_AUTHTOKEN, authtoken);
        setResultBundle(bundle);

        Intent intent = new Intent();
        intent.putExtras(bundle);
        // The result must be set before finish() so the caller gets RESULT_OK with the bundle as
        // intent extras.
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onBackRequested() {
            // Pops the top fragment of the support back stack; the pop is queued rather than
            // immediate, and nothing happens when the stack is empty.
            getSupportFragmentManager().popBackStack();
    }

    public final void setResultBundle(Bundle bundle) {
          }

    /**
     * Builds the same bundle and result as onAuthenticationCompleted, so either path ends the
     * activity identically.
     */
    @Override
    public void onAuthenticationFinished(String username, String authtoken, String accountType) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(AccountManager.KEY_BOOLEAN_RESULT, true);
        bundle.putString(AccountManager.KEY_ACCOUNT_NAME, username);
        bundle.putString(AccountManager.KEY_ACCOUNT_TYPE, accountType);
        bundle.putString(AccountManager.KEY_AUTHTOKEN, authtoken);
        setResultBundle(bundle);

        Intent intent = new Intent();
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null when the launching intent has no such extra.
        accountType = getIntent().getStringExtra(ACCOUNT_TYPE_KEY);

        AccountAuthenticatorResponse response = getIntent().getParcelableExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE);
        // The response is absent when the intent lacks it; onRequestContinued signals that the
        // request is still in progress.
        if (response != null) {
            response.onRequestContinued();
        }


        // Must follow super.onCreate, which creates the presenter; calling it earlier would hit a
        // null presenter.
        this.presenter.showLoginAsRoot("", false, false, false);
    }

}
