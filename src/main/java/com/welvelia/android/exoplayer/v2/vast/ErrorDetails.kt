/*
 * Immutable value holding a user-facing error, an internal error and extra details, with a
 * labelled toString.
 */
package com.welvelia.android.exoplayer.v2.vast

import androidx.annotation.RestrictTo

@RestrictTo(RestrictTo.Scope.LIBRARY)
data class ErrorDetails(val userError: String, val internalError: String, val errorDetails: String) {

    override fun toString(): String =
        "Error(userError=$userError, internalError=$internalError, errorDetails=$errorDetails)"
}
