/*
 * Stand-in for an obfuscated analytics holder (firebase.analytics.a_2, in no served artifact): the
 * current FirebaseAnalytics instance and the lock that guards swapping it.
 */
package com.google.firebase.analytics;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class a_2 {

    private static final Object LOCK = new Object();

    @Nullable
    private static volatile FirebaseAnalytics current;

    private a_2() {
    }

    /** The current instance, or null. */
    @Nullable
    public static FirebaseAnalytics a() {
        return current;
    }

    @NonNull
    public static Object c() {
        return LOCK;
    }

    /** Sets the current instance. */
    public static void e(@Nullable FirebaseAnalytics analytics) {
        current = analytics;
    }
}
