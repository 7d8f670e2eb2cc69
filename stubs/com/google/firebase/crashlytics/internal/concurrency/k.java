/*
 * Stand-in for an obfuscated Crashlytics thread check (crashlytics.internal.concurrency.k, in no
 * served artifact): d() warns when a blocking call runs on the main thread.
 */
package com.google.firebase.crashlytics.internal.concurrency;

import android.os.Looper;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class k {

    private static final Logger LOG = LoggerFactory.getLogger(k.class);

    private k() {
    }

    public static void d() {
        if (Looper.getMainLooper().isCurrentThread()) {
            LOG.warn("Blocking call on the main thread: {}", Thread.currentThread().getName());
        }
    }
}
