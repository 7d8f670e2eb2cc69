package authresources

import resources.R

/**
 * String resources of the account sign-in errors ([account.api.AuthError]).
 */
object AuthResourceIds {

    object StyleIds {
        val bad_credentials_error_title = R.string.bad_credentials_error_title
        val bad_credentials_error_message = R.string.bad_credentials_error_message
        val account_not_available_error = R.string.account_not_available_error
        val account_locked_error = R.string.account_locked_error
        val account_not_handled_error = R.string.account_not_handled_error
        val bad_country_error = R.string.bad_country_error
        val bad_login_error = R.string.bad_login_error
        val bad_password_error = R.string.bad_password_error
        val f5_error = R.string.f5_error
        val generic_error = R.string.generic_error
        val network_error = R.string.network_error
    }
}
