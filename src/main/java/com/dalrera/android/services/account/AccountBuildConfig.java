package com.dalrera.android.services.account;

/**
 * This class is used to give build configuration to the library.
 */
public final class AccountBuildConfig {
    // Fields from build type: release
    public static final boolean DEBUG = false;
    /**
     * All values are constants fixed for the release build type.
     */
    public static final String LIBRARY_PACKAGE = "com.dalrera.android.services.account";
    public static final String BUILD_TYPE = "release";
}
