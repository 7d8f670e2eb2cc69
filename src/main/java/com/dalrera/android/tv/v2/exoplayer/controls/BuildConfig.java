package com.dalrera.android.tv.v2.exoplayer.controls;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String PACKAGE_NAME = "com.dalrera.android.tv.v2.exoplayer.qs";
  public static final String BUILD_TYPE = "release";
}
