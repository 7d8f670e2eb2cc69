package buildinfo;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String VERSION_NAME = "23.2.1";
}
