/*
 * Holds fixed build constants for the app: its id, the release build type, the version code and
 * name, a false debug switch and eight boolean flags, all compile-time constants.
 */
package com.welvelia.androidtv.rmcsport;

/**
 * Contains app version number.
 */
public final class AppBuildConfig {
    public static final String APPLICATION_ID = "com.welvelia.android.sfrsport";
    public static final String BUILD_TYPE = "release";
    public static final int VERSION_CODE = 8043000;
    public static final String VERSION_NAME = "8.0.4";
    /**
     * False here, in line with the release build type on the line above.
     */
    public static final boolean DEBUG = false;


    public static final boolean FLAG_F = true;
    public static final boolean FLAG_G = false;
    public static final boolean FLAG_H = false;
    public static final boolean FLAG_I = false;
    public static final boolean FLAG_J = false;
    public static final boolean FLAG_K = false;
    public static final boolean FLAG_L = false;
    public static final boolean FLAG_M = true;
}
