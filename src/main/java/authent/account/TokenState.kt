/*
 * Token state: either a login with its token, or no active token.
 */
package authent.account

sealed class TokenState {
    data class LoginAndTokenData(val login: String, val token: String) : TokenState()

    data object NoActiveToken : TokenState()
}
