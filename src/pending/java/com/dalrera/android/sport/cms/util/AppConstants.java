package com.dalrera.android.sport.cms.util;

import bb.l;

/**
 * Define application global constants.
 */
public final class AppConstants {
    @l
    public static final String TOKEN = "tiilta";

    /**
     * Single shared instance. The private constructor prevents any other.
     */
    @l
    public static final AppConstants INSTANCE = new AppConstants();

    private AppConstants() {
    }
}
