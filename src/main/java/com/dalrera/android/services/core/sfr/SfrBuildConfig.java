package com.dalrera.android.services.core.sfr;

/**
 * These are compile-time constants, so callers embed their values and must be recompiled if they
 * change.
 */
public final class SfrBuildConfig {

    /** Library package name */
    public static final String PACKAGE_NAME = "com.dalrera.android.services.core.sfr";

    /** Debug build flag */
    public static final boolean DEBUG = false;
    /** Build type */
    public static final String BUILD_TYPE = "release";
    /** Library name */
    public static final String LIBRARY_NAME = "services.core.sfr";

}
