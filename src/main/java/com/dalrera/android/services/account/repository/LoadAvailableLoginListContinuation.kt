/*
 * Returns the login list that the API repository loads for an email, or null when that call yields
 * null.
 */
package com.dalrera.android.services.account.repository

import com.dalrera.android.services.account.DalreraAccount

private suspend inline fun AccountRepositoryImpl.LoadAvailableLoginListContinuation(
        email: String
): List<String>? {
    return DalreraAccount.getInstance()
            .apiRepository
            .loadAvailableLoginList(email)
}
