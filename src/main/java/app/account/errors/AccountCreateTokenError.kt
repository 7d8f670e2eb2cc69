/*
 * Sealed set of failures when creating a token for an account; each case maps itself to a short
 * string code through toErrorValue, and CreateTokenError derives its code from the wrapped data
 * error.
 */
package app.account.errors

import com.dalrera.android.services.authent.model.CasError
import com.dalrera.android.services.common.api.data.DataError
import com.dalrera.android.services.common.api.data.getErrorFromDataError
import com.dalrera.android.services.common.helper.ErrorValueProvider

sealed class AccountCreateTokenError : ErrorValueProvider {

    data object AccountNotAvailable : AccountCreateTokenError() {
        override fun toErrorValue(): String {
            return "account_not_available"
        }
    }

    data class AccountTypeNotHandled(val accountType: String?): AccountCreateTokenError() {
        override fun toErrorValue(): String {
            return "account_not_handled:${accountType}"
        }
    }

    data object NoStoredPassword : AccountCreateTokenError() {
        override fun toErrorValue(): String {
            return "no_password"
        }
    }

    data class CreateTokenError(val dataError: DataError<CasError>) : AccountCreateTokenError() {
        override fun toErrorValue(): String {
            // Prefers the CasError code that getErrorFromDataError extracts; when that gives null,
            // falls back to the simple class name of the data error.
            return dataError.getErrorFromDataError()?.toErrorValue() ?: dataError::class.java.simpleName
        }
    }
}
