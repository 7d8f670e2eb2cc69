/*
 * Token status is either no active token, or a login paired with its TokenResult.
 */
package authent.account

import com.dalrera.android.services.authent.model.TokenResult

sealed class LoginTokenState() {
    data object NoActiveToken : LoginTokenState()
    data class LoginAndTokenResult(val login: String, val tokenResult: TokenResult) : LoginTokenState()
}
