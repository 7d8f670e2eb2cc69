/*
 * Release build constants, inlined by the compiler into callers, so changing them means
 * recompiling those callers.
 */
package app.appcheck;

public final class AppCheckInteropBuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.google.firebase.appcheck.interop";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "17.1.0";
}
