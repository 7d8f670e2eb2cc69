/*
 * Compile-time build constants; as static final primitives and strings, their uses are inlined
 * into callers by the compiler.
 */
package app.buildinfo;

public final class BuildInfo {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.google.firebase.remoteconfiginterop";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "16.0.1";
}
