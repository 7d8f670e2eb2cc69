package app.ids

/**
 * The authentication library entry under the name the account library and the TV screens use.
 */
typealias DalreraAuthentication = authentication.Authentication
