package com.dalrera.android.services.authent.ws.asc

import retrofit2.Response

/**
 * Shares resetPasswordPathVersion with OTP validation; the body carries only the new password.
 */
internal suspend fun PasswordWsProvider.resetPasswordWsResult(
    login: String,
    newPassword: String
): Response<Unit> {
    return ascWebService.resetPassword(
        createCasApplicationValue(),
        resetPasswordPathVersion,
        login,
        apiConsumer,
        ResetPasswordRequestWsModel(newPassword)
    )
}
