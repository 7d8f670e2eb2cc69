/*
 * Models an authentication error as a known code plus the raw code string and message it came
 * from. fromError builds it from a raw name, and the reported error value prefers that raw string
 * over the mapped code.
 */
package com.dalrera.android.services.authent.model

import com.dalrera.android.services.common.helper.ErrorValueProvider

data class CasError(val errorCode: CasErrorCode, val errorCodeOrigin: String? = null, val errorMessage: String? = null) : ErrorValueProvider {

    companion object CasErrorFactory {
        fun fromError(error: String, message: String?): CasError {
            return CasError(CasErrorCode.fromName(error), errorCodeOrigin=error, errorMessage = message)
        }
    }

    override fun includeHttpError(): Boolean {
        return true
    }

    /**
     * An unknown raw name still shows up here: fromError("XYZ", m) maps to OTHER_AUTH_ERROR but
     * reports "XYZ".
     */
    override fun toErrorValue(): String = errorCodeOrigin ?: errorCode.name

    val codeValue get() = errorCode
    val messageValue get() = errorMessage
    val originValue get() = errorCodeOrigin
}
