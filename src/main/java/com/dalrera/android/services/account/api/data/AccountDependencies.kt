/*
 * Bundles an AccountManagerSetOperations and a CasTokenRepository into one object so both can be
 * handed over together.
 */
package com.dalrera.android.services.account.api.data

import androidx.annotation.RestrictTo
import com.dalrera.android.services.account.api.repository.AccountManagerSetOperations
import com.dalrera.android.services.account.api.repository.CasTokenRepository

/**
 * Anyone can construct it, but the getters are marked for library scope, which lint enforces
 * rather than the runtime.
 */
class AccountDependencies(
    @get:RestrictTo(RestrictTo.Scope.LIBRARY) val accountManagerWrapper: AccountManagerSetOperations,
    @get:RestrictTo(RestrictTo.Scope.LIBRARY) val tokenProvider: CasTokenRepository
) {
}
