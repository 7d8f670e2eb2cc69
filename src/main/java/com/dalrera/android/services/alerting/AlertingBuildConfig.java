/*
 * Build constants for the alerting module: a release build type with enabled set to false.
 */
package com.dalrera.android.services.alerting;

public final class AlertingBuildConfig {
  public static final String packageName = "com.dalrera.android.services.alerting";

  public static final String buildType = "release";

  public static final boolean enabled = false;
}
