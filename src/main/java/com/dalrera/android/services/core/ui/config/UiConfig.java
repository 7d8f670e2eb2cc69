/*
 * Declares an empty final class with no fields or methods.
 */
package com.dalrera.android.services.core.ui.config;

public final class UiConfig {
}
