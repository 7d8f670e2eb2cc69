/*
 * Resets a login's password, wrapping the new password in ResetPasswordRequestWsModel and sending
 * it with resetPasswordPathVersion.
 */
package com.dalrera.android.services.authent.ws.asc

import retrofit2.Response

internal suspend fun PasswordWsProvider.resetPasswordRequest(
    login: String,
    newPassword: String
): Response<Unit> {
    return ascWebService.resetPassword(
        createCasApplicationValue(),
        resetPasswordPathVersion,
        login,
        getApiConsumer(),
        ResetPasswordRequestWsModel(newPassword)
    )
}
