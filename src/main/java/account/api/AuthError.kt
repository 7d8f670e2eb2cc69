/*
 * Defines the closed set of authentication failures a caller can receive, each with two string
 * resource ids for the title and message to show. Most cases are singleton data objects.
 * CheckLineError and OtherError are data classes that also carry the failure detail, so their
 * equality depends on that payload. Several cases set messageRes to titleRes, so one string fills
 * both slots.
 */
package account.api

import authresources.AuthResourceIds.StyleIds

sealed interface AuthError {

    val titleRes: Int

    val messageRes: Int

    /**
     * Uses the same two resource ids as BadCredentialsError, so the two show the same text and
     * differ only in type.
     */
    data object PasswordResetError : AuthError {
        override val titleRes: Int = StyleIds.bad_credentials_error_title
        override val messageRes: Int = StyleIds.bad_credentials_error_message
    }

    data object AccountNotAvailableError : AuthError {
        override val titleRes: Int = StyleIds.account_not_available_error
        override val messageRes: Int = titleRes
    }

    data object AccountLockedError : AuthError {
        override val titleRes: Int = StyleIds.account_locked_error
        override val messageRes: Int = titleRes
    }

    data object AccountNotHandledError : AuthError {
        override val titleRes: Int = StyleIds.account_not_handled_error
        override val messageRes: Int = titleRes
    }

    data object BadCountryError : AuthError {
        override val titleRes: Int = StyleIds.bad_country_error
        override val messageRes: Int = titleRes
    }

    data object BadCredentialsError : AuthError {
        override val titleRes: Int = StyleIds.bad_credentials_error_title
        override val messageRes: Int = StyleIds.bad_credentials_error_message
    }

    /**
     * Has its own title but reuses the bad-credentials message text.
     */
    data object BadPasswordError : AuthError {
        override val titleRes: Int = StyleIds.bad_password_error
        override val messageRes: Int = StyleIds.bad_credentials_error_message
    }

    data object BadLoginError : AuthError {
        override val titleRes: Int = StyleIds.bad_login_error
        override val messageRes: Int = titleRes
    }

    data object F5Error : AuthError {
        override val titleRes: Int = StyleIds.f5_error
        override val messageRes: Int = titleRes
    }

    data object UserProfilesError : AuthError {
        override val titleRes: Int = StyleIds.generic_error
        override val messageRes: Int = titleRes
    }

    data object NetworkError : AuthError {
        override val titleRes: Int = StyleIds.network_error
        override val messageRes: Int = titleRes
    }

    /**
     * Keeps the exception for the caller, while the user sees only the generic error text.
     */
    data class CheckLineError(val error: CheckIfAuthorizedException) : AuthError {
        override val titleRes: Int = StyleIds.generic_error
        override val messageRes: Int = titleRes
    }

    /**
     * debugMessage may be null and does not appear in the shown text, which is the generic error.
     */
    data class OtherError(val debugMessage: String?) : AuthError {
        override val titleRes: Int = StyleIds.generic_error
        override val messageRes: Int = titleRes
    }
}
