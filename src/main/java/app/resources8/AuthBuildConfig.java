/*
 * Compile-time constants describing a release, non-debug build of the module named by
 * APPLICATION_ID.
 */
package app.resources8;

public final class AuthBuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.dalrera.android.services.authent.ui";
    public static final String BUILD_TYPE = "release";
}
