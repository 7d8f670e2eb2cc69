/*
 * Backs the account settings screen by exposing the account state and signing the user out. The
 * state LiveData is fetched once on first request and then reused, and both public methods are
 * marked for the main thread.
 */
package com.welvelia.android.sfrsport.app.settings;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.LiveData;
import android.support.annotation.MainThread;
import android.support.annotation.NonNull;

import com.dalrera.android.tv.v2.repository.AccountRepository;
import com.welvelia.android.sfrsport.SportApplication;
import com.welvelia.android.sfrsport.utils.SessionUtils;

import org.slf4j.LoggerFactory;

public class AccountSettingsViewModel extends AndroidViewModel {

    private static final org.slf4j.Logger log = LoggerFactory.getLogger(AccountSettingsViewModel.class);

    private final AccountRepository accountRepository;

    private LiveData<AccountRepository.AccountState> accountState;

    public AccountSettingsViewModel(@NonNull Application app) {
        super(app);
        this.accountRepository = ((SportApplication) app).getDataManager().getAccountRepository();
    }

    @NonNull
    @MainThread
    public LiveData<AccountRepository.AccountState> getAccountState() {
        if (accountState == null) {
            // On the first call the repository is asked once, and later calls return this same
            // LiveData, which lives as long as the ViewModel.
            accountState = accountRepository.getAccountState();
        }
        return accountState;
    }

    @MainThread
    public void signOut() {
        // The stored session is cleared first, and only then is the application marked as logged
        // out.
        SessionUtils.clearSession(getApplication());

        ((SportApplication) getApplication()).setLoggedIn(false);
    }
}
