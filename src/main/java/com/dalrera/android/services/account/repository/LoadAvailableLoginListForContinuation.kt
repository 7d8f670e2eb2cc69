/*
 * Asks the API repository for the login details available under each of the given account type ids
 * and returns its possibly null result unchanged.
 */
package com.dalrera.android.services.account.repository

import com.dalrera.android.services.account.DalreraAccount
import com.dalrera.android.services.account.api.repository.AccountManagerSetDataService

internal suspend inline fun AccountRepositoryImpl.loadAvailableLoginListFor(
        types: ArrayList<String>
): List<AccountManagerSetDataService.AccountLoginDetails>? = DalreraAccount.getInstance()
        .apiRepository
        .loadAvailableLoginList(types)
