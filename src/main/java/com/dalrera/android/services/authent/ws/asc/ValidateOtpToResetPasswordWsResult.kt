/*
 * Validates a reset-password OTP code for a login, nesting the code in a certificate within the
 * request body.
 */
package com.dalrera.android.services.authent.ws.asc

import retrofit2.Response

internal suspend fun PasswordWsProvider.validateOTPToResetPasswordRequest(
    login: String,
    otpCode: String
): Response<ValidateOTPToResetPasswordResponseWsModel> {
    // Shares resetPasswordPathVersion with resetPasswordRequest, so both calls use the same path
    // version.
    return ascWebService.validateOtpToResetPassword(
        createCasApplicationValue(),
        resetPasswordPathVersion,
        login,
        getApiConsumer(),
        ValidateOTPToResetPasswordRequestWsModel(
            certificate = OTPValidationCertificateToResetPasswordWsModel(otpCode)
        )
    )
}
