/*
 * Passes the check-time LiveData from CoreServiceManager through to the UI, with no state of its
 * own.
 */
package com.dalrera.android.services.core.ui.config;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.ViewModel;
import android.support.annotation.NonNull;

import com.dalrera.android.services.common.api.data.CheckTimeData;
import com.dalrera.android.services.core.CoreServiceManager;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * View model for {@link com.dalrera.android.services.common.api.data.CheckTimeData}
 */
public class CheckTimeViewModel extends ViewModel {

    private static final Logger logger = LoggerFactory.getLogger(CheckTimeViewModel.class);

    /**
     *
     * @return Result of check time data.
     */
    @NonNull
    public LiveData<CheckTimeData> getCheckTime() {
        // Nothing is kept in a field, so each call asks the manager again.
        return CoreServiceManager.getInstance().getCheckTime();
    }
}
