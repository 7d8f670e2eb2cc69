/*
 * Closed set of authentication failures: one data object for a missing active account, plus two
 * wrappers keeping the NeedOTP token result or the AccountCreateTokenError.
 */
package authent.dataservice

import com.dalrera.android.services.authent.model.TokenResult
import app.account.errors.AccountCreateTokenError

internal sealed interface AuthentResult {

    data object NoActiveAccountError : AuthentResult

    data class NeedTokenOtpError(val needOTP: TokenResult.NeedOTP) : AuthentResult

    data class AuthentCreateTokenError(val accountCreateTokenError: AccountCreateTokenError) : AuthentResult
}
