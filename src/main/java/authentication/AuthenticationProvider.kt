package authentication

/**
 * [Authentication] under the names the authent screens reach it by.
 */
typealias AuthenticationProvider = Authentication

typealias AuthenticationService = Authentication
