/*
 * Exposes the AccountService from the application's component to the UI. Login state is read
 * straight from the service and login calls are forwarded unchanged. Session refresh is moved off
 * the calling thread onto the application's background executor. The ViewModel keeps no state
 * besides the service reference, so every caller sees the service's own state.
 */
package com.welvelia.android.sfrsport.app.account;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.LiveData;
import android.support.annotation.af;
import android.support.annotation.au;

import com.dalrera.android.tv.v2.service.AccountService;
import com.welvelia.android.sfrsport.SportApplication;

import org.a.c_2;
import org.a.d;

public class AuthenticationViewModel extends AndroidViewModel {

    private static final c_2 LOG = d.a(AuthenticationViewModel.class);

    @af
    private final AccountService tvService;

    public AuthenticationViewModel(@af Application application) {
        super(application);
        // The cast assumes the Application is a SportApplication; any other Application makes
        // construction fail with a ClassCastException.
        tvService = ((SportApplication) application).getComponent().getAccountService();
    }

    public LiveData<AccountService.LoginState> getLoginStateLiveData() {
        return tvService.getLoginStateLiveData();
    }

    public AccountService.LoginState getLoginState() {
        return tvService.getLoginState();
    }

    /**
     * Returns at once, because reloadSession runs later on a background executor thread, so no
     * effect of the refresh can be relied on when this call returns.
     */
    @au
    public void refreshAccount() {
        ((SportApplication) getApplication()).getAppExecutors().backgroundExecutor().execute(this::reloadSession);
    }

    private void reloadSession() {
        tvService.refreshSession();
    }

    public void initAuthentication() {
        tvService.checkFeature(2, new AccountService.FeatureCallback() {
            @Override
            public void onFeatureEnabled() {
            }

            @Override
            public void onFeatureDisabled() {
            }
        });
    }

    @android.support.annotation.d
    public void login(final String username, final String password, final String numeroAssure, final boolean saveCredential, final AccountService.LoginCallback callback) {
        tvService.login(username, password, numeroAssure, saveCredential, callback);
    }
}
