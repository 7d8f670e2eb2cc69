/*
 * Asks the ASC service to generate a one-time password for resetting a login's password through
 * the version 3 endpoint, and returns the raw Retrofit response.
 */
package com.dalrera.android.services.authent.ws.asc

import com.dalrera.android.services.authent.model.OTPMedia
import retrofit2.Response

internal suspend fun PasswordWsProvider.generateOTPToResetPasswordV3Request(
    login: String,
    media: OTPMedia?
): Response<GenerateOTPToResetPasswordResponseWsModel> {
    // Authenticates with the application's basic auth value, not a user token. A null media leaves
    // media null in the certificate.
    return ascWebService.generateOTPToResetPasswordV3(
        basicAuthToken = createCasApplicationValue(),
        login = login,
        idAppelant = getApiConsumer(),
        generateOTPToResetPasswordV3RequestWsModel = GenerateOTPToResetPasswordV3RequestWsModel(
            certificate = GenerateOTPCertificateToResetPasswordWsModel(
                profilClient = authenticationConfig.clientProfile.wsValue,
                media = media?.media
            )
        )
    )
}
