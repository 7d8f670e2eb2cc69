/*
 * Sends the version 2 password change request and returns the raw Retrofit response, leaving
 * status and body handling to the caller.
 */
package com.dalrera.android.services.authent.ws.asc

import retrofit2.Response

internal suspend fun PasswordWsProvider.changePasswordV2Request(
    casToken: String,
    oldPassword: String,
    newPassword: String
): Response<Unit> {
    // Builds a fresh service from retrofitInstance here instead of using ascWebService.
    val api = retrofitInstance.create(AscWebService::class.java)

    return api.changePasswordV2(
        casAuthenticationtoken = casToken,
        idAppelant = getApiConsumer(),
        changePasswordRequestWsModel = ChangePasswordRequestWsModel(
            oldPassword = oldPassword,
            newPassword = newPassword,
        )
    )
}
