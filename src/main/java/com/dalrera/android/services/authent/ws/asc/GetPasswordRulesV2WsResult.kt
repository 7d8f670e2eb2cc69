/*
 * Fetches the password rules with a CAS token, building the web service from the Retrofit instance
 * on every call.
 */
package com.dalrera.android.services.authent.ws.asc

import retrofit2.Response

internal suspend fun PasswordWsProvider.getPasswordRulesV2Request(casToken: String): Response<PasswordRulesV2ResponseWsModel> {
    return retrofitInstance.create(AscWebService::class.java)
        .getPasswordRulesV2(
            createCasApplicationValue(),
            casToken,
            getApiConsumer()
        )
}
