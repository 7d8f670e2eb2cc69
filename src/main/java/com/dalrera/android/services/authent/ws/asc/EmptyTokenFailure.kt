/*
 * Builds the failure a password request returns when its token is empty, in the same DataResult
 * shape that changePasswordRequest produces.
 */
package com.dalrera.android.services.authent.ws.asc

import com.dalrera.android.services.authent.model.PasswordChangeError
import com.dalrera.android.services.authent.model.PasswordError
import com.dalrera.android.services.common.api.data.DataError
import com.dalrera.android.services.common.api.data.DataResult

// Failure returned for an empty token
internal fun PasswordWsProvider.emptyTokenFailure(): DataResult<Unit, DataError<PasswordError>> {
    // Wrapped as an AppError rather than a web service failure, so callers can tell it apart by
    // its "empty_token" code.
    return DataResult.Failure(
        DataError.AppError<PasswordError>(
            PasswordError(
                ascErrorType = PasswordChangeError.OTHER,
                ascErrorCode = "empty_token",
                null,
            )
        )
    )
}
