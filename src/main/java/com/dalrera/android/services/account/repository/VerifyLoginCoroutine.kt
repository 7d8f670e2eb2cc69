/*
 * Requests an OTP for a login through the authentication service. On failure it converts the
 * AscError-typed error into a String-typed DataError, so callers never handle AscError directly.
 */
package com.dalrera.android.services.account.repository

import app.ids.DalreraAuthentication
import com.dalrera.android.services.authent.model.AccountCodeState
import com.dalrera.android.services.authent.model.AscError
import com.dalrera.android.services.common.api.data.DataError
import com.dalrera.android.services.common.api.data.DataResult

internal suspend fun verifyLoginCoroutine(login: String): DataResult<AccountCodeState, DataError<String>> {
    when (val result: DataResult<AccountCodeState, DataError<AscError>> = DalreraAuthentication.getInstance().authenticationService.requestOtp(login)) {
        is DataResult.Success -> return result
        is DataResult.Failure -> {
            // Network and HTTP errors are passed on unchanged. WS and app errors are turned into
            // their string form through a template. Any other kind becomes an AppError with empty
            // text.
            return when (val error: DataError<AscError> = result.error) {
                is DataError.NetworkError -> DataResult.Failure(error)
                is DataError.HttpError -> DataResult.Failure(error)
                is DataError.WsError -> DataResult.Failure(DataError.WsError("${error.wsError}"))
                is DataError.AppError -> DataResult.Failure(DataError.AppError("${error.appError}"))
                else -> DataResult.Failure(DataError.AppError(""))
            }
        }
    }
}
