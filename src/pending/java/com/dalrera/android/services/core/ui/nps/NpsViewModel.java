/*
 * Gives the UI the NPS data as LiveData from CoreServiceManager, fetched on the first call and
 * cached afterwards.
 */
package com.dalrera.android.services.core.ui.nps;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.ViewModel;
import android.support.annotation.NonNull;

import com.dalrera.android.services.common.api.data.NpsData;
import com.dalrera.android.services.core.CoreServiceManager;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NpsViewModel extends ViewModel {

    private static final Logger logger = LoggerFactory.getLogger(NpsViewModel.class);

    private LiveData<NpsData> nps;

    @NonNull
    public LiveData<NpsData> getNps() {
        // Later calls return the LiveData got on the first call.
        if (nps == null) {
            nps = CoreServiceManager.getInstance().getNps();
        }
        return nps;
    }

}
