/*
 * Singleton whose static getter returns the SplashDataService held by the DalreraCoreSfr instance,
 * asking for it again on each call.
 */
package com.dalrera.android.services.core.sfr;

import androidx.annotation.AnyThread;

import com.dalrera.android.services.core.sfr.dataservice.SplashDataService;

public final class SfrCdnProvider {
    /** Singleton instance */
    @bb.l
    public static final SfrCdnProvider INSTANCE = new SfrCdnProvider();

    /**
     * The private constructor keeps INSTANCE the only instance.
     */
    private SfrCdnProvider() {}

    /**
     * Get the data service
     *
     * @return SplashDataService
     */
    @n8.n
    @AnyThread
    @bb.l
    public static SplashDataService getCdnDataService() {
        return DalreraCoreSfr.Companion.getInstance().getSplashDataService();
    }
}
