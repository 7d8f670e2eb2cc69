/*
 * Compile-time constants for the UI library: its package name, a false debug flag and the release
 * build type.
 */
package com.dalrera.android.services.common.ui;

/**
 * Classe & constante de la lib.
 */
public final class UiConstants {
    public static final String PACKAGE_NAME = "com.dalrera.android.services.common.ui";

    public static final boolean DEBUG = false;
    public static final String BUILD_TYPE = "release";
}
