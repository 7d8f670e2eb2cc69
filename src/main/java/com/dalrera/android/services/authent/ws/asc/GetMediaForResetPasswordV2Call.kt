/*
 * Fetches the media available for resetting a login's password. Unlike the other calls, the caller
 * supplies the consumer id, which may be null.
 */
package com.dalrera.android.services.authent.ws.asc

import retrofit2.Response

internal suspend fun PasswordWsProvider.getMediaForResetPasswordV2Request(
    login: String,
    apiConsumer: String?
): Response<AscMediaForResetPasswordV2ResponseWsModel> {
    return ascWebService.getMediaForResetPasswordV2(
        basicAuthToken = createCasApplicationValue(),
        login = login,
        idAppelant = apiConsumer,
    )
}
