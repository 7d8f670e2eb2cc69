/*
 * Carries a mutable success flag and optional LockError, null by default; toString returns an
 * empty string.
 */
package com.dalrera.android.services.common.api.data

data class LockResponse(
    var success: Boolean,
    var errorCode: LockError? = null
) {
    override fun toString(): String = ""

    enum class LockError {
        ALREADY_FREE, ALREADY_LOCKED, ALREADY_RESERVED, ALREADY_DONE, ALREADY_RESET, NOT_ALLOWED_FOR_THIS_USER_ID, NOT_ALLOWED_BY_OTHER_GROUP
    }
}
