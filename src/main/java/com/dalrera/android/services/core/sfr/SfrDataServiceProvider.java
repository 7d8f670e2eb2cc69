package com.dalrera.android.services.core.sfr;

import androidx.annotation.AnyThread;

import com.dalrera.android.services.core.sfr.dataservice.DataService;

/**
 * Nothing is cached here. Each call asks DalreraCoreSfr.Companion.getInstance() for the current
 * data service.
 */
public final class SfrDataServiceProvider {
    /** Singleton instance */
    @bb.l
    public static final SfrDataServiceProvider INSTANCE = new SfrDataServiceProvider();

    /**
     * Private so that INSTANCE remains the only instance.
     */
    private SfrDataServiceProvider() {}

    /**
     * Get the data service
     *
     * @return DataService
     */
    @AnyThread
    @bb.l
    public static DataService getDataService() {
        return DalreraCoreSfr.Companion.getInstance().getApplicationDataService();
    }

}
