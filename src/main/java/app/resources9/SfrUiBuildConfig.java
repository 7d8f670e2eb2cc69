/*
 * Compile-time constants for a release, non-debug build of this UI module, plus a fixed build time
 * value.
 */
package app.resources9;

public final class SfrUiBuildConfig {
    public static final boolean DEBUG = false;

    public static final String APPLICATION_ID = "com.dalrera.android.services.core.sfr.ui";

    public static final String BUILD_TYPE = "release";

    public static final long BUILD_TIME = 1789995082813L;
}
