/*
 * Immutable value pairing a login with its account type and token.
 */
package app.auth

import androidx.compose.runtime.Immutable

@Immutable
data class LoginAccountResult(val login: String, val accountType: String, val token: String)
