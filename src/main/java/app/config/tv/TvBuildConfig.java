/*
 * Compile-time constants for this build: a release build type, the library package name and a
 * false debug flag.
 */
package app.config.tv;

public final class TvBuildConfig {
  public static final String BUILD_TYPE = "release";

  public static final String LIBRARY_PACKAGE_NAME = "com.dalrera.android.tv.live";

  public static final boolean DEBUG = false;
}
