package com.dalrera.android.services.account.api.data

import com.dalrera.android.services.authent.model.TokenResult

/**
 * Contains a token result with the account type
 * for which the token is associated to.
 */
public open class AccountToken(open val tokenResult: TokenResult, open val accountType: String) {

    /**
     * Always empty, so printing it shows neither the token result nor the type.
     */
    open override fun toString(): String {
        return ""
    }
}
