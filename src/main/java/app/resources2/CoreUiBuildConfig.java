package app.resources2;

/**
 * Gets the default build values exposed from the Android project.
 */
public final class CoreUiBuildConfig {
  /** The Android library package from the Android project. */
  public static final String LIBRARY_PACKAGE_NAME = "com.dalrera.android.services.core.ui";
  /** The build type of the Android project. */
  public static final String BUILD_TYPE = "release";
  
  /**
   * Fixed to false to match the release build type; inlined into callers.
   */
  public static final boolean DEBUG = false;
}
