package com.dalrera.android.services.core.sfr;

import androidx.annotation.AnyThread;

import com.dalrera.android.services.core.sfr.dataservice.TutorialDataService;

/**
 * The getter returns the TutorialDataService, not a SplashDataService.
 */
public final class SfrSplashProvider {
    /** Singleton instance */
    @bb.l
    public static final SfrSplashProvider INSTANCE = new SfrSplashProvider();

    /**
     * Private so that INSTANCE remains the only instance.
     */
    private SfrSplashProvider() {}

    /**
     * Get the fetch data service
     *
     * @return TutorialDataService
     */
    @AnyThread
    @bb.l
    public TutorialDataService getSplashDataService() {
        return DalreraCoreSfr.Companion.getInstance().getFetchDataService();
    }

}
