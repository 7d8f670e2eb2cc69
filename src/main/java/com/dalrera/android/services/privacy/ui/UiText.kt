/*
 * Represents display text as a literal string, an Android string resource with format arguments,
 * or a list of other texts joined by a separator, and turns it into a String only when a Context
 * or composition is available. Joined texts resolve each part in turn, so nesting works to any
 * depth. The emptiness checks work without loading any resources.
 */
package com.dalrera.android.services.privacy.ui

import android.content.Context
import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource

sealed class UiText {
    /**
     * Outside composition, resource text comes from Context.getString, with the stored args spread
     * as format arguments.
     */
    fun asString(context: Context): String {
        return when (this) {
            is StringValue -> value
            is StringResource -> context.getString(resId, *args)
            is ConcatText -> resolve(context)
        }
    }

    @Composable
    fun asString(): String {
        return when (this) {
            is StringValue -> value
            is StringResource -> stringResource(resId, *args)
            is ConcatText -> this@UiText.resolve(context = LocalContext.current)
        }
    }

    /**
     * Resolves the whole text during composition just to count characters; measureLength does the
     * same outside composition.
     */
    @get:Composable
    @get:JvmName("getLength")
    val length: Int
        get() = asString().length

    fun isEmpty(): Boolean {
        return when (this) {
            is StringValue -> value.isEmpty()
            is StringResource -> false
            is ConcatText -> parts.none { it.isNotEmpty() }
        }
    }

    fun isNotEmpty(): Boolean {
        return when (this) {
            is StringValue -> value.isNotEmpty()
            is StringResource -> true
            is ConcatText -> parts.any { it.isNotEmpty() }
        }
    }

    fun measureLength(context: Context): Int {
        return asString(context).length
    }

    data class StringValue(val value: String) : UiText()

    class StringResource(@StringRes val resId: Int, vararg val args: Any) : UiText() {
    }

    class ConcatText(
        vararg initial: UiText,
        var separator: UiText = StringValue("")
    ) : UiText() {
        /**
         * Mutable copy of the constructor parts, so append can add more after creation.
         */
        val parts = initial.toMutableList()

        fun append(vararg newValues: UiText) {
            parts.addAll(newValues)
        }

        /**
         * Parts "a" and "b" with separator ", " give "a, b"; a single part gets no separator.
         */
        fun resolve(context: Context): String {
            return parts.joinToString(
                separator = separator.asString(context)
            ) {
                it.asString(context)
            }
        }
    }
}
