/*
 * Gives the states of the OTP media choice screen: loading, a full-screen error message, or loaded
 * screen data.
 */
package notifications

import com.dalrera.android.services.authent.ui.utils.UiText

sealed interface OtpMediaScreenState{
    data object Loading : OtpMediaScreenState
    data class ErrorFullScreen(val message: UiText) : OtpMediaScreenState
    data class Loaded(
        val model: ChooseOtpMediaScreenData,
    ) : OtpMediaScreenState

}
