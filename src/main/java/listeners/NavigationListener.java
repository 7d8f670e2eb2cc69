package listeners;

import com.dalrera.android.services.account.ui.androidtv.login_account_provider.LoginAccountProviderTv;

/**
 * Moves between the steps of the TV authentication screens.
 */
public interface NavigationListener {

    void onLoginStarted();

    void onLoginCancelled();

    void onSkipRequested();

    void onRetry();

    void onCancel();

    void onLoginProviderSelected(LoginAccountProviderTv loginAccountProvider);
}
