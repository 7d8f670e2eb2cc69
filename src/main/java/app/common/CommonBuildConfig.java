package app.common;

/** Gets the default build values exposed from the Android project. */
public final class CommonBuildConfig {
  /** The Android library package from the Android project. */
  public static final String LIBRARY_PACKAGE_NAME = "com.dalrera.android.services.common";
  /** The version name of the Android project. */
  public static final String VERSION_NAME = "8.1.0";
  /** The build type of the Android project. */
  public static final String BUILD_TYPE = "release";
  
  /**
   * Fixed to false to match the release build type; compile-time constants are inlined into
   * callers.
   */
  public static final boolean DEBUG = false;
}
