/*
 * Both helpers copy an argument array, replacing each UiText element with its resolved string and
 * passing every other element through unchanged; one reads it during composition, the other
 * through a Context.
 */
package com.dalrera.android.services.authent.ui.utils

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable

@Composable
@ReadOnlyComposable
internal fun Array<out Any?>.formattingUiText() = map {
    if (it is UiText) {
        it.asString()
    } else {
        it
    }
}.toTypedArray()

internal fun Array<out Any?>.resolveArgs(context: Context) = map {
    if (it is UiText) {
        it.resolveString(context)
    } else {
        it
    }
}.toTypedArray()
