package com.dalrera.android.services.core.internal.data

import com.dalrera.android.services.common.helper.ErrorValueProvider

/**
 * Implements ErrorValueProvider. Its error value joins the code and message with a colon, for
 * example "401:Unauthorized".
 */
internal data class SunError(
    val code: String? = null,
    val message: String? = null
) : ErrorValueProvider {

    /**
     * True to indicate that http error message is required
     */
    override fun includeHttpError(): Boolean = true

    override fun toString(): String = ""

    /**
     * Return the error as a string
     */
    override fun toErrorValue(): String {
        // A null code becomes "no_code", and a null or blank message adds nothing. A null code
        // with a blank message gives just "no_code".
        return StringBuilder()
            .append(code ?: "no_code")
            .append(message?.takeIf { !it.isBlank() }?.let { ":$it" } ?: "")
            .toString()
    }
}
