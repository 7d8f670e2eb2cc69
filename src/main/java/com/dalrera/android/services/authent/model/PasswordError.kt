/*
 * Carries a password-change failure with its type, an optional raw code and a message.
 */
package com.dalrera.android.services.authent.model

import com.dalrera.android.services.common.helper.ErrorValueProvider

data class PasswordError(val ascErrorType: PasswordChangeError, val ascErrorCode : String?, val message: String?) : ErrorValueProvider {

    override fun includeHttpError(): Boolean {
        return true
    }
    /**
     * Uses the raw code whenever it is non-null, even if it is empty, and the type's toString
     * otherwise.
     */
    override fun toErrorValue(): String = ascErrorCode ?: ascErrorType.toString()

    val messageValue get() = message
    val ascErrorCodeValue get() = ascErrorCode
}
