package com.dalrera.android.tv.authent.dataservice.impl;

/**
 * 3600000 is 60 minutes × 60 seconds × 1000 milliseconds.
 */
public final class AuthTimeouts {

    /** One hour in milliseconds. */
    private static final long ONE_HOUR_MS = 3600000L;
}
