package com.dalrera.android.services.alerting.ui.api;

import android.support.annotation.Keep;
import android.support.annotation.Nullable;
import android.support.annotation.au;

/**
 * An interface for implementations to provide the lists of authorized hosts for each protocol
 * scheme.
 */
@Keep
public interface HttpAuthorizedHostProvider {

    /**
     * Get a list of HTTP host names authorized for url navigation.
     */
    @au
    @Nullable
    String[] getHttpUrlHosts();

    /**
     * Get a list of HTTP host names authorized for resource loading.
     */
    @au
    @Nullable
    String[] getHttpResourceHosts();

    /**
     * Get a list of HTTPS host names authorized for url navigation.
     */
    @au
    @Nullable
    String[] getHttpsUrlHosts();

    /**
     * Get a list of HTTPS host names authorized for resource loading.
     */
    @au
    @Nullable
    String[] getHttpsResourceHosts();
}
