/*
 * Holds the legacy password-reset result objects, each an integer code from AccountRepository's
 * CODE_ constants plus either a payload or an exception. Their no-payload-error constructors set
 * CODE_4 with a null exception.
 */
package com.dalrera.android.services.account.api.repository

import com.dalrera.android.services.authent.model.ResetMedia

interface AccountRepositoryApi {

    class ResetPasswordResult {

        @JvmField
        @AccountRepository.AccountCasErrorMarker
        val code: Int

        @JvmField
        val exception: Exception?

        constructor() {
            exception = null
            code = AccountRepository.CODE_4
        }

        constructor(code: Int, exception: Exception) {
            this.code = code
            this.exception = exception
        }
    }

    /**
     * The private primary constructor ensures resetMediaList and exception are never both set.
     */
    class ResetMediaListResult private constructor(
        @JvmField @AccountRepository.AccountCasErrorMarker val code: Int,
        val exception: Exception?,
        @JvmField val resetMediaList: List<ResetMedia>?
    ) {

        constructor(resetMediaList: List<ResetMedia>) : this(AccountRepository.CODE_4, null, resetMediaList)

        constructor(code: Int, exception: Exception) : this(code, exception, null)

        override fun toString(): String {
            return ""
        }
    }
}
