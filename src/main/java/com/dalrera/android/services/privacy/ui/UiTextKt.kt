/*
 * Wraps a String as UiText and checks emptiness, counting null as empty.
 */
package com.dalrera.android.services.privacy.ui

fun String.toUiText() = UiText.StringValue(this)

fun UiText?.isNullOrEmpty(): Boolean {
    return this?.isEmpty() ?: true
}
