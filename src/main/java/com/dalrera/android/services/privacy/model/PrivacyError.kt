/*
 * Defines the closed set of privacy failures. Each one turns itself into a short error string
 * through toErrorValue, and all of them inherit includeHttpError as true.
 */
package com.dalrera.android.services.privacy.model

import com.dalrera.android.services.common.helper.ErrorValueProvider

sealed class PrivacyError : ErrorValueProvider {

    override fun includeHttpError() = true

    data class DefaultError(val code: String?, val message: String? = null) : PrivacyError() {
        /**
         * A null code becomes "no_code" and an empty message is dropped. For example, null and "x"
         * give "no_code:x", while "a" and "" give "a".
         */
        override fun toErrorValue(): String = "${code ?: "no_code"}${message?.takeIf { it.isNotEmpty() }?.let { ":$it" } ?: ""}"

        override fun toString(): String = ""
    }

    data object UserDisabled : PrivacyError() {
        override fun toErrorValue(): String = "user_disabled"

        override fun toString(): String = "UserDisabled"
    }

    data class IncompatibleUserError(val code: String, val message: String?) : PrivacyError() {
        /**
         * Follows the same format, but code is non-null, so there is no fallback.
         */
        override fun toErrorValue(): String = "$code${message?.takeIf { it.isNotEmpty() }?.let { ":$it" } ?: ""}"

        override fun toString(): String = ""
    }

    data object SkippedByGel : PrivacyError() {
        override fun toErrorValue(): String = "skipped_by_gel"

        override fun toString(): String = "SkippedByGel"
    }
}
