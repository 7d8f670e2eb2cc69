/*
 * Fetches password rules through the provider's ascWebService, sending no token, only the
 * application value and API consumer.
 */
package com.dalrera.android.services.authent.ws.asc

import retrofit2.Response

internal suspend fun PasswordWsProvider.getPasswordRulesRequest(): Response<GetPasswordRulesResponseWsModel> {
    return ascWebService.getPasswordRules(createCasApplicationValue(), getApiConsumer())
}
