/*
 * Compile-time constants for a release, non-debug build of the setup application.
 */
package app.buildconfig.setup;

public final class SetupBuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.dalrera.android.services.setup";
  public static final String BUILD_TYPE = "release";
}
