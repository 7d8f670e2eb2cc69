/*
 * Exposes the core service manager's remote status to UI code through a lazily fetched, cached
 * LiveData for observing, a direct enabled check, and a setter built on the manager's toggle.
 */
package com.dalrera.android.services.core.ui.config;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.ViewModel;
import android.support.annotation.NonNull;

import com.dalrera.android.services.common.api.data.Status;
import com.dalrera.android.services.core.CoreServiceManager;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RemoteStatusViewModel extends ViewModel {

    private static final Logger logger = LoggerFactory.getLogger(RemoteStatusViewModel.class);

    private LiveData<Status> status;

    @NonNull
    public LiveData<Status> getStatus() {
        // Fetched once and kept; later calls return the same LiveData.
        if (status == null) {
            status = CoreServiceManager.getInstance().getRemoteStatus();
        }
        return status;
    }

    /**
     * Read on every call, not through the cached status LiveData.
     */
    public boolean isRemoteEnabled() {
        return CoreServiceManager.getInstance().isRemoteEnabled();
    }

    public void toggleRemoteStatus(boolean remoteStatus) {
        // The manager only flips the state, so it is called only when the current value differs:
        // enabled true and a request of false toggles once, while a request of true does nothing.
        if (isRemoteEnabled() != remoteStatus) {
            CoreServiceManager.getInstance().toggleRemoteStatus();
        }
    }
}
