/*
 * Stand-in for an obfuscated Crashlytics logger (crashlytics.internal.g, in no served artifact):
 * g.f() is the shared logger, k(String) logs a debug message.
 */
package com.google.firebase.crashlytics.internal;

import androidx.annotation.NonNull;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class g {

    private static final Logger LOG = LoggerFactory.getLogger(g.class);

    private static final g INSTANCE = new g();

    private g() {
    }

    @NonNull
    public static g f() {
        return INSTANCE;
    }

    public void k(@NonNull String message) {
        LOG.debug(message);
    }
}
