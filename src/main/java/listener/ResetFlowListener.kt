package listener

import com.dalrera.android.services.authent.model.ResetMedia

/**
 * Password reset steps.
 */
interface ResetFlowListener {

    fun onResetPasswordRequested(login: String)

    fun onResetPhoneFormRequested()

    fun onResetMediaSelected(media: ResetMedia, login: String)

    fun onMailResetRequested(login: String)

    fun onPhoneResetRequested()
}
