/*
 * Wraps an ASC error type and an optional code as an ErrorValueProvider, which reports the code
 * when there is one and otherwise the type's name, and always asks for the HTTP error to be
 * included.
 */
package com.dalrera.android.services.authent.model

import com.dalrera.android.services.authent.ws.asc.AscErrorType
import com.dalrera.android.services.common.helper.ErrorValueProvider

data class AscError(
    private val ascErrorType: AscErrorType,
    private val ascErrorCode: String?
) : ErrorValueProvider {

    companion object {
        /**
         * Builds a fallback error with type OTHER and the fixed code "empty_body".
         */
        fun empty(): AscError {
            return AscError(
                ascErrorType = AscErrorType.OTHER,
                ascErrorCode = "empty_body"
            )
        }
    }

    fun getErrorType() = ascErrorType

    fun getAscErrorCodeValue() = ascErrorCode

    override fun includeHttpError(): Boolean = true

    override fun toErrorValue(): String {
        // For example, AscError(OTHER, null) yields OTHER's toString(), while empty() yields
        // "empty_body".
        return ascErrorCode ?: ascErrorType.toString()
    }
}
