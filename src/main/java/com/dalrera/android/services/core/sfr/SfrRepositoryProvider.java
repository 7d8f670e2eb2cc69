package com.dalrera.android.services.core.sfr;

import androidx.annotation.AnyThread;

import com.dalrera.android.services.core.sfr.dataservice.CoreSfrDataService;

/**
 * Nothing is cached here. Each call asks DalreraCoreSfr.Companion.getInstance() for the current
 * CoreSfrDataService.
 */
public final class SfrRepositoryProvider {
    /** Singleton instance */
    @bb.l
    public static final SfrRepositoryProvider INSTANCE = new SfrRepositoryProvider();

    /**
     * Private so that INSTANCE remains the only instance.
     */
    private SfrRepositoryProvider() {}

    /**
     * Get the repository
     *
     * @return CoreSfrDataService
     */
    @AnyThread
    @bb.l
    public CoreSfrDataService getRepository() {
        return DalreraCoreSfr.Companion.getInstance().getCoreSfrDataService();
    }

}
