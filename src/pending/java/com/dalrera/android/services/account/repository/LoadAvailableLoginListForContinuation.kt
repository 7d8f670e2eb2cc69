package com.dalrera.android.services.account.repository

import com.dalrera.android.services.account.AccountModule
import com.dalrera.android.services.account.api.repository.AccountManagerSetDataService

/**
 * Passes every requested type to the module's API repository in one call. Any exception it throws
 * reaches the caller unchanged.
 */
private suspend inline fun AccountRepositoryImpl.LoadAvailableLoginListForContinuation(
        types: ArrayList<String>
): List<AccountManagerSetDataService.AccountLoginDetails> = AccountModule.getInstance()
        .apiRepository
        .loadAvailableLoginListForTypes(types)
