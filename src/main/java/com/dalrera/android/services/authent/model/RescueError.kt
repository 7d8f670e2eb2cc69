/*
 * Carries an error code and message. The reported value is the code, or the message when the code
 * is empty, or an empty string when the needed value is null.
 */
package com.dalrera.android.services.authent.model

import com.dalrera.android.services.common.helper.ErrorValueProvider

data class RescueError(val code: String?, val message: String?) : ErrorValueProvider {
    override fun includeHttpError(): Boolean {
        return true
    }
    override fun toErrorValue(): String = code?.ifEmpty { message } ?: ""

    val codeValue get() = code
    val messageValue get() = message
}
