package com.dalrera.android.services.authent.ws.asc

import com.dalrera.android.services.authent.model.OTPMedia
import retrofit2.Response

internal suspend fun PasswordWsProvider.generateOtpV3Call(
    login: String,
    otpMedia: OTPMedia?
): Response<GenerateOTPToResetPasswordResponseWsModel> {
    // With no OTPMedia the certificate id is null. The device token from config is sent either
    // way.
    return ascWebService.generateOTPToResetPasswordV3(
        casApplication = createCasApplicationValue(),
        login = login,
        apiConsumer = apiConsumer,
        body = GenerateOTPToResetPasswordV3RequestWsModel(
            certificate = GenerateOTPCertificateToResetPasswordWsModel(
                deviceToken = authenticationConfig.deviceInfo().deviceToken(),
                id = otpMedia?.media
            )
        )
    )
}
