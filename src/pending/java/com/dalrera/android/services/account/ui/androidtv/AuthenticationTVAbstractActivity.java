package com.dalrera.android.services.account.ui.androidtv;

import android.os.Bundle;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.dalrera.android.services.account.ui.androidtv.fragment.MessageFragment;
import com.dalrera.android.services.account.ui.androidtv.login_account_provider.LoginAccountProviderTv;
import com.dalrera.android.services.authent.model.ResetMedia;

import listeners.AuthenticationCompletionListener;
import listeners.AuthenticationListener;
import listeners.LoadingListener;
import listeners.MessageListener;
import listeners.NavigationListener;
import listeners.ResetListener;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Base TV authentication activity. Listener callbacks are forwarded to the presenter, which is
 * built around the provider returned by createLoginAccountProvider.
 */
public abstract class AuthenticationTVAbstractActivity extends FragmentActivity implements AuthenticationListener, LoadingListener, NavigationListener, ResetListener, MessageListener, AuthenticationCompletionListener {

    private static final Logger LOG = LoggerFactory.getLogger(AuthenticationTVAbstractActivity.class);

    /**
     * Authentication presenter
     */
    protected AuthenticationTVPresenter presenter;

    /**
     * Empty by default. Subclasses override it to react.
     */
    @Override
    public void onAuthenticationCompleted(String username, String authToken, String accountType) {

    }

    public abstract void onBackRequested();

    public abstract void onAuthenticationFinished(String username, String authToken, String accountType);

    /**
     * Called once from onCreate while the presenter is being built, so it must not use presenter.
     */
    @NonNull
    public abstract LoginAccountProviderTv createLoginAccountProvider();

    @Override
    public void onLoginStarted() {
        this.presenter.onResetPhoneFormRequested();
    }

    @Override
    public void onLoginCancelled() {
        this.presenter.onStepTwoRequested();
    }

    @Override
    public void onSkipRequested() {
    }

    @Override
    public void onAccountSelected(String username, String accountType) {
        this.presenter.onErrorReported(username, accountType);
    }

    @Override
    public void onShowLoading() {
        this.presenter.onCloseRequested();
    }

    @Override
    public void onHideLoading() {
        this.presenter.onStepTwoAlternate();
    }

    @Override
    public void onLoginProviderSelected(LoginAccountProviderTv loginAccountProvider) {
        this.presenter.setAccountProvider(loginAccountProvider);
    }

    @Override
    public void onAuthenticateWithoutType(String username, String password, AuthenticationListener.AuthType authType) {
        // Fails at runtime unless overridden. Only activities that authenticate without account
        // type selection need to override it.
        throw new RuntimeException("This method shall be override by activity aiming at doing authentication without account type selection");
    }

    @Override
    public void onRetry() {
        this.presenter.onStepOneRequested();
    }

    @Override
    public void onErrorMessage(String message) {
        this.presenter.onMailResetRequested(message);
    }

    /**
     * Both credential variants forward the same call, so options are not distinguished at this
     * level.
     */
    @Override
    public void onCredentialsSubmitted(String username, String password) {
        this.presenter.onError(username, password);
    }

    @Override
    public void onCredentialsSubmittedWithOptions(String username, String password) {
        this.presenter.onError(username, password);
    }

    @Override
    public void onAccountCreated(String username, String password, String accountType) {
        this.presenter.onAuthenticated(username, password, accountType);
    }

    @Override
    public void onResetRequested(ResetMedia media, String username) {
        this.presenter.onResetMediaSelected(media, username);
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here, so every callback that uses presenter relies on onCreate having run first.
        this.presenter = new AuthenticationTVPresenter(createLoginAccountProvider(), this);
        // The callback is always enabled, so the press is consumed. The activity finishes only
        // when no message is showing; otherwise the press does nothing.
        getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (presenter.isMessageShowing() == false)  finish();
            }
        });
    }

    @Override
    public void onCancel() {
        this.presenter.onRetryLogin();
    }

    @Override
    public void onEmailEntered(String email) {
        this.presenter.onResetPasswordRequested(email);
    }

    @Override
    public void onDismiss() {
        this.presenter.onPhoneResetRequested();
    }

    @Override
    public void onOptionSelected(MessageFragment.MessageType type) {
        this.presenter.onMessageDismissed(type);
    }
}
