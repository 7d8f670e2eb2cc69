package notifications

import androidx.compose.runtime.Immutable
import com.dalrera.android.services.authent.ui.utils.UiText
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/**
 * Screen to choose OTP media
 * @property mediaSelected OTP media code selected by the user
 * @property otpMedias OTP medias available for the user
 * @property errorMessage error to display, if any
 */
@Immutable
data class ChooseOtpMediaScreenData(

    val mediaSelected: String? = null,

    val otpMedias: ImmutableList<OtpMediaUiModel> = persistentListOf(),

    val errorMessage: UiText? = null

)
