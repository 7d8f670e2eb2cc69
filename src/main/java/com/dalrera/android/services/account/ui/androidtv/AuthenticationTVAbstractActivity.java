/*
 * Base TV authentication activity that turns each listener event into one call on an
 * AuthenticationTVPresenter. The presenter is built in onCreate from the subclass's
 * createLoginAccountProvider() and this activity, so every presenter-backed handler depends on
 * onCreate having run. A second set of guided-step callbacks only forwards to the first set, so a
 * handler can be reached from two entry points. Subclasses supply the provider, back handling and
 * the finished handler, and must override onAuthenticateWithoutType, which otherwise throws.
 */
package com.dalrera.android.services.account.ui.androidtv;

import android.os.Bundle;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.dalrera.android.services.account.ui.androidtv.fragment.MessageFragment;
import com.dalrera.android.services.account.ui.androidtv.login_account_provider.LoginAccountProviderTv;
import com.dalrera.android.services.authent.model.ResetMedia;

import callback.LoginAccountProviderActivity;
import callback.ResetPasswordCallback;
import callback.ResetPasswordListener;
import callbacks.ResetStepCallback;
import listeners.AuthenticationCompletionListener;
import listeners.AuthenticationListener;
import listeners.LoadingListener;
import listeners.MessageListener;
import listeners.NavigationListener;
import listeners.ResetListener;
import login.LoginStepListener;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class AuthenticationTVAbstractActivity extends FragmentActivity implements AuthenticationListener, LoadingListener, NavigationListener, ResetListener, MessageListener, AuthenticationCompletionListener,
        LoginStepListener, LoginAccountProviderActivity, ResetPasswordListener, ResetPasswordCallback, ResetStepCallback {

    private static final Logger LOG = LoggerFactory.getLogger(AuthenticationTVAbstractActivity.class);

    /**
     * Authentication presenter
     */
    protected AuthenticationTVPresenter presenter;

    /**
     * Does nothing here; onLoginConfirmed lands in it, so a subclass must override it to react to
     * a confirmed login.
     */
    @Override
    public void onAuthenticationCompleted(String username, String authToken, String accountType) {

    }

    public abstract void onBackRequested();

    public abstract void onAuthenticationFinished(String username, String authToken, String accountType);

    @NonNull
    public abstract LoginAccountProviderTv createLoginAccountProvider();

    @Override
    public void onLoginStarted() {
        // Also reached from the no-argument onResetRequested().
        this.presenter.onResetPhoneFormRequested();
    }

    @Override
    public void onLoginCancelled() {
        // Also reached from onCreateAccount.
        this.presenter.onStepTwoRequested();
    }

    /**
     * Empty, so onOtherAccount, which forwards here, has no effect unless a subclass overrides
     * this.
     */
    @Override
    public void onSkipRequested() {
    }

    @Override
    public void onAccountSelected(String username, String accountType) {
        // Also reached from onResetPasswordError, which passes its message and debug info as
        // username and account type.
        this.presenter.onStepError(username, accountType);
    }

    @Override
    public void onShowLoading() {
        // Also reached from onNoAccountFound.
        this.presenter.onCloseRequested();
    }

    @Override
    public void onHideLoading() {
        // Also reached from onAddAccount.
        this.presenter.onStepTwoAlternate();
    }

    @Override
    public void onLoginProviderSelected(LoginAccountProviderTv loginAccountProvider) {
        this.presenter.onSetAccountProvider(loginAccountProvider);
    }

    @Override
    public void onAuthenticateWithoutType(String username, String password, AuthenticationListener.AuthType authType) {
        // resolveAccountTypeFor forwards here, so that guided-step path fails with this exception
        // unless a subclass overrides it.
        throw new RuntimeException("This method shall be override by activity aiming at doing authentication without account type selection");
    }

    @Override
    public void onRetry() {
        // Also reached from onGoOffers.
        this.presenter.onStepOneRequested();
    }

    @Override
    public void onErrorMessage(String message) {
        // onResetPasswordSent forwards its login here as the message.
        this.presenter.onMailResetRequested(message);
    }

    @Override
    public void onCredentialsSubmitted(String username, String password) {
        // showError forwards its message and debug info here as username and password.
        this.presenter.onError(username, password);
    }

    @Override
    public void onCredentialsSubmittedWithOptions(String username, String password) {
        // Same presenter call as onCredentialsSubmitted; reached from onError with a message and
        // debug info, where the debug info may be null.
        this.presenter.onError(username, password);
    }

    @Override
    public void onAccountCreated(String username, String password, String accountType) {
        // Also reached from onTokenCreated, with the token passed as the password.
        this.presenter.onAuthenticated(username, password, accountType);
    }

    @Override
    public void onResetRequested(ResetMedia media, String username) {
        // Also reached from onResetMediaSelected.
        this.presenter.onResetMediaSelected(media, username);
    }


    /**
     * Handlers dereference presenter, so events delivered before this runs would throw
     * NullPointerException.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // createLoginAccountProvider runs inside this onCreate, before the rest of a subclass's
        // onCreate body, so it cannot rely on fields that body sets.
        this.presenter = new AuthenticationTVPresenter(createLoginAccountProvider(), this);
        // Registered without a lifecycle owner and enabled from the start; it never calls
        // onBackRequested.
        getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // While the presenter reports a message showing, the press is consumed and nothing
                // happens; otherwise the activity finishes.
                if (presenter.isMessageShowing() == false)  finish();
            }
        });
    }

    @Override
    public void onCancel() {
        // Also reached from onResetActionClicked.
        this.presenter.onRetryLogin();
    }

    @Override
    public void onEmailEntered(String email) {
        // onLoginRequired forwards here, and its login may be null.
        this.presenter.onResetPasswordRequested(email);
    }

    @Override
    public void onDismiss() {
        // Also reached from onResetPasswordSuccess.
        this.presenter.onPhoneResetRequested();
    }

    @Override
    public void onOptionSelected(MessageFragment.MessageType type) {
        // MessageFragment's confirm action calls this on its host with its stored type, which may
        // be null.
        this.presenter.onMessageDismissed(type);
    }

    /*
     * The guided steps call their host through the callbacks below; each hands over to the
     * handler of this activity that does the same step.
     */

    @Override
    public void onTokenCreated(@NonNull String login, @NonNull String token, @NonNull String accountType) {
        onAccountCreated(login, token, accountType);
    }

    @Override
    public void onLoginConfirmed(@NonNull String login, @NonNull String token, @NonNull String accountType) {
        // Goes to onAuthenticationCompleted, which is a no-op here and does the finishing in
        // AuthenticationSettingsTVAbstractActivity.
        onAuthenticationCompleted(login, token, accountType);
    }

    @Override
    public void onLoginRequired(@Nullable String login) {
        onEmailEntered(login);
    }

    @Override
    public void showError(@NonNull String message, @NonNull String debugInfo) {
        onCredentialsSubmitted(message, debugInfo);
    }

    @Override
    public void resolveAccountTypeFor(@Nullable String login, @Nullable String password, @NonNull LoginStepListener.AccountTypeCallback resolveAccountTypeListener) {
        onAuthenticateWithoutType(login, password, resolveAccountTypeListener);
    }

    @Override
    public void onNoAccountFound() {
        onShowLoading();
    }

    @Override
    public void onGoOffers() {
        onRetry();
    }

    @Override
    public void onCreateAccount() {
        onLoginCancelled();
    }

    @Override
    public void onAddAccount() {
        onHideLoading();
    }

    @Override
    public void onOtherAccount() {
        onSkipRequested();
    }

    @Override
    public void onLoginAccountProviderSelected(@NonNull LoginAccountProviderTv loginAccountProvider) {
        onLoginProviderSelected(loginAccountProvider);
    }

    @Override
    public void onResetMediaSelected(@NonNull ResetMedia media, @NonNull String login) {
        onResetRequested(media, login);
    }

    @Override
    public void onResetPasswordSent(@NonNull String login) {
        onErrorMessage(login);
    }

    @Override
    public void onResetRequested() {
        onLoginStarted();
    }

    @Override
    public void onError(@NonNull String message, @Nullable String debugInfo) {
        onCredentialsSubmittedWithOptions(message, debugInfo);
    }

    @Override
    public void onResetPasswordSuccess() {
        onDismiss();
    }

    @Override
    public void onResetPasswordError(@NonNull String message, @Nullable String debugInfo) {
        onAccountSelected(message, debugInfo);
    }

    @Override
    public void onResetActionClicked() {
        onCancel();
    }
}
