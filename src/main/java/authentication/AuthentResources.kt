package authentication

import resources.R

/**
 * Resource ids of the authent library, under the names its screens read.
 */
object AuthentResources {

    object string {
        @JvmField val authent_login_screen_login_field_invalid_phone_format_error_text =
            R.string.authent_login_screen_login_field_invalid_phone_format_error_text
    }
}
