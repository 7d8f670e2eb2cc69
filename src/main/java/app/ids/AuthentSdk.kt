package app.ids

/**
 * The authentication library entry under the names the authent screens use.
 */
typealias AuthentSdk = authentication.Authentication

typealias AuthentManager = authentication.Authentication
