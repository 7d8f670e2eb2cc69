/*
 * Build-time constants that name the player package and mark a release, non-debug build.
 */
package app.res;

public final class PlayerConfig {
    public static final String PACKAGE_NAME = "com.example.android.tv.v2.exoplayer.model";
    public static final boolean DEBUG = false;
    public static final String BUILD_TYPE = "release";
}
