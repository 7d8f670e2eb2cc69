/*
 * Compile-time constants that describe a non-debug release build of this library module.
 */
package app.diagnostics2;

public final class CoreBuildConfig {
  public static final boolean DEBUG = false;

  public static final String BUILD_TYPE = "release";
  public static final String LIBRARY_PACKAGE = "com.dalrera.android.tv.core";
}
