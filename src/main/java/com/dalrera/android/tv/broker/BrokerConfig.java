/*
 * Fixed build settings for the broker package: a release build with debug turned off.
 */
package com.dalrera.android.tv.broker;

public final class BrokerConfig {
  public static final String BUILD_TYPE = "release";

  public static final boolean IS_DEBUG = false;

  public static final String PACKAGE_NAME = "com.dalrera.android.tv.broker";
}
