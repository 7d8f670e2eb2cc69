/*
 * Exposes one string constant, and the private constructor leaves INSTANCE as the only object of
 * the class.
 */
package com.dalrera.android.sport.cms.util;

import org.jetbrains.annotations.NotNull;

/**
 * Define application global constants.
 */
public final class AppConstants {
    @NotNull
    public static final String TOKEN = "tiilta";

    @NotNull
    public static final AppConstants INSTANCE = new AppConstants();

    private AppConstants() {
    }
}
