/*
 * Mutable pair of login and account type for the active account.
 */
package authent.account

data class ActiveAccount(var login: String, var accountType: String)
