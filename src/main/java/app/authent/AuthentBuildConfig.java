/*
 * Release build constants with DEBUG off, inlined into callers at compile time.
 */
package app.authent;

public final class AuthentBuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.example.android.tv.authent";
  public static final String BUILD_TYPE = "release";
}
