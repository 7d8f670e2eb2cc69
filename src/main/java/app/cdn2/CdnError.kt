/*
 * Supplies an optional error code as an error value, empty when absent, and always asks for the
 * HTTP error to be included.
 */
package app.cdn2

import com.dalrera.android.services.common.helper.ErrorValueProvider

data class CdnError(
    val codeError: String? = null,
) : ErrorValueProvider {
    override fun includeHttpError() = true

    override fun toErrorValue(): String {
        return codeError ?: ""
    }
}
