/*
 * Changes a user's password through the ASC web service and returns the outcome as a DataResult.
 * An analytics report is created first and tagged with the login. It is passed to wsSuspendCall
 * together with the request. Once the outcome is mapped, the report and the result are handed to
 * the authentication callback's repository.
 */
package com.dalrera.android.services.authent.ws.asc

import com.dalrera.android.services.authent.model.PasswordError
import com.dalrera.android.services.common.api.data.DataError
import com.dalrera.android.services.common.api.data.DataResult
import com.dalrera.android.services.common.api.data.WsResult
import com.dalrera.android.services.common.helper.AnalyticsReport
import com.dalrera.android.services.common.helper.wsSuspendCall

internal suspend fun PasswordWsProvider.changePasswordRequest(
    token: String,
    login: String,
    oldPassword: String,
    newPassword: String
): DataResult<Unit, DataError<PasswordError>> {

    val analyticsReport = AnalyticsReport(getKpiForAscEndMode(resources.R.string.kpi_change_password))
    analyticsReport.setHeader("login", login)

    val requestResult = wsSuspendCall<_, PasswordError>(
        {
            ascWebService.changePassword(
                casAuthenticationtoken = token,
                idAppelant = getApiConsumer(),
                changePasswordRequestWsModel = ChangePasswordRequestWsModel(
                    oldPassword = oldPassword,
                    newPassword = newPassword,
                )
            )
        },
        analyticsReport
    )

    // Success carries no body, so it becomes Unit. A failure that carries a result is mapped to a
    // password error, and any other failure passes its error through unchanged.
    val result: DataResult<Unit, DataError<PasswordError>> = when (requestResult) {
        is WsResult.Success -> DataResult.Success(Unit)
        is WsResult.FailureWithResult -> requestResult.fromFailureWithResultToPasswordError()
        is WsResult.Failure -> DataResult.Failure(requestResult.error)
    }

    authenticationCallback.repository.reportResult(analyticsReport, result)
    return result
}
