package com.dalrera.android.services.authent.ws.asc

import com.dalrera.android.services.authent.model.OTPMedia
import retrofit2.Response

internal suspend fun PasswordWsProvider.generateOtpV4Call(
    login: String,
    userName: String,
    otpMedia: OTPMedia?
): Response<GenerateOTPToResetPasswordResponseWsModel> {
    // Login goes in the typedLogin argument while userName fills the body's typedLogin. With no
    // OTPMedia the id is null.
    return ascWebService.generateOTPToResetPasswordV4(
        casApplication = createCasApplicationValue(),
        typedLogin = login,
        apiConsumer = apiConsumer,
        body = GenerateOTPToResetPasswordV4RequestWsModel(
            typedLogin = userName,
            certificate = GenerateOTPCertificateToResetPasswordWsModel(
                deviceToken = authenticationConfig.deviceInfo().deviceToken(),
                id = otpMedia?.media
            )
        )
    )
}
