/*
 * Lists the OTP media a login can use to reset its password. The path version comes from
 * resetPasswordPathVersion instead of being fixed in the endpoint name.
 */
package com.dalrera.android.services.authent.ws.asc

import otp.response.OtpMediasResponse
import retrofit2.Response

internal suspend fun PasswordWsProvider.getOTPMediasToResetPasswordRequest(login: String): Response<OtpMediasResponse> {
    return ascWebService.getMediasForOTPToResetPassword(
        basicAuthToken = createCasApplicationValue(),
        version = resetPasswordPathVersion,
        login = login,
        idAppelant = getApiConsumer()
    )
}
