/*
 * Exposes the account LiveData held by the application's AccountProvider so a reset screen can
 * observe it. The class keeps no state beyond that provider reference.
 */
package com.welvelia.android.sfrsport.app.settings.reset;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.LiveData;
import android.support.annotation.NonNull;
import android.support.annotation.au;

import com.dalrera.android.tv.v2.provider.AccountProvider;
import com.welvelia.android.sfrsport.SportApplication;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ResetViewModel extends AndroidViewModel {

    private static final Logger LOGGER = LoggerFactory.getLogger(ResetViewModel.class);

    @NonNull
    private final AccountProvider tvManager;

    public ResetViewModel(Application application) {
        super(application);
        tvManager = ((SportApplication) application).getAppComponent().getAccountProvider();
    }

    @au
    @NonNull
    public LiveData<AccountProvider.Account> observeAccount() {
        // Hands out the provider's own LiveData object, so every caller observes the same
        // instance.
        return tvManager.getAccountLiveData();
    }
}
