/*
 * Sends the V2 reset body with the caller's nullable apiConsumer rather than the provider's
 * getApiConsumer().
 */
package com.dalrera.android.services.authent.ws.asc

import retrofit2.Response

internal suspend fun PasswordWsProvider.resetPasswordV2Request(
    apiConsumer: String?,
    model: ResetPasswordV2RequestWsModel
): Response<Unit> {
    return ascWebService.resetPasswordV2(
        createCasApplicationValue(),
        apiConsumer,
        model,
    )
}
