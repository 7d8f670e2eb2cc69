/*
 * Build constants for the alerting UI module: a release build type with enabled set to false.
 */
package com.dalrera.android.services.alerting.ui;

public final class AlertingUiBuildConfig {
  public static final String packageName = "com.dalrera.android.services.alerting.ui";

  public static final String buildType = "release";

  public static final boolean enabled = false;
}
