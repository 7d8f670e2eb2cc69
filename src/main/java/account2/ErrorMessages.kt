/*
 * Turns numeric error codes into user-facing text. getErrorStringRes returns a string resource ID
 * for the caller to resolve, while getErrorMessage resolves the text itself through a Context. The
 * two tables differ, so one code can yield different messages: 8 gives the webview connection
 * error in the first and the multiple-account message in the second.
 */
package account2

import android.content.Context
import androidx.annotation.StringRes
import com.dalrera.android.services.account.R
import org.slf4j.Logger
import org.slf4j.LoggerFactory

object ErrorMessages {
    private val logger: Logger = LoggerFactory.getLogger(ErrorMessages::class.java)

    @StringRes
    fun getErrorStringRes(errorCode: Int, email: Boolean): Int = when (errorCode) {
        0 -> R.string.generic_error_message
        1 -> if (email) R.string.message_too_many_retries else R.string.message_too_many_retries_sms
        2 -> R.string.bad_parameters_message
        3 -> R.string.no_right
        4, 5, 6 -> R.string.contact_not_valid_message
        7 -> R.string.msg_data_noNetwork
        8 -> R.string.webview_first_connection_error
        9 -> if (email) R.string.message_too_many_retries else R.string.message_use_other_contact_sms
        10 -> R.string.no_right_with_equipment
        12 -> R.string.msg_toast_multiple_account_with_same_id_error_lb
        else -> R.string.contact_not_valid_message
    }

    fun getErrorMessage(
        context: Context,
        errorCode: Int,
        brand: String
    ): String = when (errorCode) {
        0,
        1,
        2,
        4,
        5,
        6,
        9 -> context.getString(R.string.contact_not_valid_message)
        3 -> context.getString(R.string.no_right)
        7 -> context.getString(R.string.msg_data_noNetwork)
        // Only code 8 formats brand into its message; every other code ignores brand.
        8 -> context.getString(R.string.msg_toast_multiple_account_with_same_id_error, brand)
        11 -> context.getString(R.string.error_msg_account_sim_needed)
        else -> context.getString(R.string.contact_not_valid_message)
    }
}
