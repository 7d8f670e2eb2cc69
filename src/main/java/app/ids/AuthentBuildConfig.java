/*
 * Compile-time constants for this release build, plus a day length in seconds.
 */
package app.ids;

public final class AuthentBuildConfig {
  public static final String LIBRARY_PACKAGE_NAME = "com.dalrera.android.services.authent";
  public static final String BUILD_TYPE = "release";
  public static final boolean DEBUG = false;
  /**
   * 24 * 60 * 60 = 86400.
   */
  public static final int ONE_DAY_SECONDS = 86400;
}
