/*
 * Build-time constants for this app; ONE_DAY_SECONDS is 24 × 60 × 60 = 86400.
 */
package app.account.provider;

public final class AppConfig {
    public static final String APPLICATION_ID = "com.example.android.services.account.nc";
    public static final boolean DEBUG = false;
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "prod";
    public static final int ONE_DAY_SECONDS = 86400;
}
