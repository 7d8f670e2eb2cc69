/*
 * Sealed set of failures when adding an account, each giving a colon-separated string code; a null
 * accountType is interpolated as the text "null".
 */
package app.account.errors

import com.dalrera.android.services.common.helper.ErrorValueProvider

sealed class AddAccountError : ErrorValueProvider {
    data class AccountNotAdded(val debugMessage: String) : AddAccountError() {
        override fun toErrorValue(): String {
            return "account_not_added:$debugMessage"
        }
    }

    data class AccountTypeNotHandled(val accountType: String?) : AddAccountError() {
        override fun toErrorValue(): String {
            return "account_not_handled:$accountType"
        }
    }
}
