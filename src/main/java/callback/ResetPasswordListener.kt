package callback

import com.dalrera.android.services.authent.model.ResetMedia

/**
 * Host of the reset password login step.
 */
interface ResetPasswordListener {

    fun onResetMediaSelected(media: ResetMedia, login: String)

    fun onResetPasswordSent(login: String)

    fun onResetRequested()

    fun onError(message: String, debugInfo: String?)
}
