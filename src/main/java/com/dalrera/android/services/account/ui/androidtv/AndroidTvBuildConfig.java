package com.dalrera.android.services.account.ui.androidtv;

/**
 * This class is used to give build configuration to the library.
 */
public final class AndroidTvBuildConfig {
    // Fields from build type: release
    public static final boolean DEBUG = false;
    public static final String LIBRARY_PACKAGE = "com.dalrera.android.services.account.ui.androidtv";
    public static final String BUILD_TYPE = "release";
}
