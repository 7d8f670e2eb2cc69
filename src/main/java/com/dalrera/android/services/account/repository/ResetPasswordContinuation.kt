/*
 * Fetches the reset media for a login and wraps them in a ResetMediaListResult. An empty list or
 * each kind of data error becomes a numeric code with an exception.
 */
package com.dalrera.android.services.account.repository

import com.dalrera.android.services.account.api.repository.AccountRepositoryApi.ResetMediaListResult
import com.dalrera.android.services.authent.model.AscError
import com.dalrera.android.services.authent.ws.asc.AscErrorType
import com.dalrera.android.services.common.api.data.DataError
import com.dalrera.android.services.common.api.data.DataResult
import app.ids.DalreraAuthentication

internal suspend inline fun AccountRepositoryImpl.getMediaForResetPasswordV2(
        login: String
): ResetMediaListResult {

    return when (val resetResult = DalreraAuthentication.getInstance().dataSource.getResetMedia(login)) {
        is DataResult.Success -> {
            if (resetResult.result.isNotEmpty()) {
                ResetMediaListResult(resetResult.result)
            } else {
                // An empty media list is treated as a failure with code 11 and a bare Exception.
                ResetMediaListResult(11, Exception())
            }
        }
        is DataResult.Failure -> {
            when (val error = resetResult.error) {
                is DataError.WsError -> {
                    // The web-service error is cast to AscError; only BAD_LOGIN gives code 8, and
                    // every other error type gives 4.
                    val ascErrorType = (error.wsError as AscError).getErrorType()
                    if (ascErrorType == AscErrorType.BAD_LOGIN) {
                        ResetMediaListResult(8, Exception(error.exception))
                    } else {
                        ResetMediaListResult(4, Exception(error.exception))
                    }
                }
                is DataError.NetworkError -> {
                    // Network errors give code 3; any other error kind falls to 4.
                    ResetMediaListResult(3, Exception(error.exception))
                }
                else -> {
                    ResetMediaListResult(4, Exception(error.exception))
                }
            }
        }
    }
}
