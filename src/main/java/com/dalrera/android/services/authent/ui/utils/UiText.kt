/*
 * Holds UI text either as a plain string or as a string resource with format arguments.
 * resolveString works with any Context, while asString reads resources inside composition.
 */
package com.dalrera.android.services.authent.ui.utils

import android.content.Context
import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.res.stringResource

@Immutable
sealed class UiText {

    data class StringValue(
        val value: String
    ) : UiText()

    /**
     * Not a data class, so two instances compare by identity even when resId and args are equal.
     */
    class ResourceText(
        @StringRes val resId: Int,
        vararg val args: Any
    ) : UiText()

    fun resolveString(context: Context): String = when (this) {
        is StringValue -> value
        is ResourceText -> when {
            // With no arguments, the resource is read unformatted.
            args.isEmpty() -> context.getString(resId)
            else -> context.getString(resId, *args.resolveArgs(context))
        }
    }

    @Composable
    @ReadOnlyComposable
    fun asString(): String = when (this) {
        is StringValue -> value
        is ResourceText -> when {
            args.isEmpty() -> stringResource(resId)
            else -> stringResource(resId, *(args.formattingUiText() as Array<Any>))
        }
    }

    companion object {
        /**
         * Both empty() and StringText(null) yield a StringValue holding an empty string.
         */
        fun empty(): UiText = StringValue("")

        /** Plain text, the form the screens build it in. */
        fun StringText(value: String?): UiText = StringValue(value.orEmpty())
    }
}
