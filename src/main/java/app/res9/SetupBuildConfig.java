/*
 * Compile-time release constants with DEBUG false; callers inline them, so any edit requires
 * recompiling those callers.
 */
package app.res9;

public final class SetupBuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.example.android.tv.setup";
  public static final String BUILD_TYPE = "release";
}
