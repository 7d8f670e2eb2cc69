/*
 * An empty final class with no fields, methods or declared constructor.
 */
package com.dalrera.android.services.common.helper;

public final class Helpers {
}
