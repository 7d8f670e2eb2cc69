/*
 * Sends the same OTP generation request as version 3, but through the version 4 endpoint. Its body
 * also carries the user's name beside the certificate, and the raw Retrofit response is returned
 * unchanged.
 */
package com.dalrera.android.services.authent.ws.asc

import com.dalrera.android.services.authent.model.OTPMedia
import retrofit2.Response

internal suspend fun PasswordWsProvider.generateOTPToResetPasswordV4Request(
    login: String,
    userName: String,
    media: OTPMedia?
): Response<GenerateOTPToResetPasswordResponseWsModel> {
    // The certificate's client profile comes from authenticationConfig, so both versions send the
    // same profile value.
    return ascWebService.generateOTPToResetPasswordV4(
        basicAuthToken = createCasApplicationValue(),
        login = login,
        idAppelant = getApiConsumer(),
        generateOTPToResetPasswordV4RequestWsModel = GenerateOTPToResetPasswordV4RequestWsModel(
            name = userName,
            certificate = GenerateOTPCertificateToResetPasswordWsModel(
                profilClient = authenticationConfig.clientProfile.wsValue,
                media = media?.media
            )
        )
    )
}
