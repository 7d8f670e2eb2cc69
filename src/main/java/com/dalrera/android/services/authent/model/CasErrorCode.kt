/*
 * Lists the known authentication error codes and maps a raw error name onto one of them.
 */
package com.dalrera.android.services.authent.model

enum class CasErrorCode {
    BAD_LOGIN,
    BAD_PASSWORD,
    EVENT_VALUE_ERROR_NO_VALID_DATA,
    EVENT_VALUE_ERROR_EMPTY_RESPONSE,
    EVENT_VALUE_ERROR_EMPTY_ERROR_BODY,
    EVENT_VALUE_ERROR_NO_VALID_JSON,
    INVALID_CAS_SECRET,
    OTHER_AUTH_ERROR,
    TECHNICAL_EXCEPTION,
    ACCOUNT_LOCKED_EXCEPTION,
    BAD_CREDENTIALS_EXCEPTION,
    BAD_COUNTRY_EXCEPTION,
    F5_EXCEPTION,
    MEDIA_NOTIFICATION_LIST_EMPTY;

    companion object {
        fun fromName(error: String): CasErrorCode {
            // Matching is exact and case-sensitive, so "bad_login" or any unknown name falls back
            // to OTHER_AUTH_ERROR.
            return entries.firstOrNull { it.name == error } ?: OTHER_AUTH_ERROR
        }
    }
}
