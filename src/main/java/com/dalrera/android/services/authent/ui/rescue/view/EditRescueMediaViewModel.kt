/*
 * Holds the value a user enters for a rescue phone number or email and turns each step of an
 * OTP-guarded change into one-shot events for the screen. setEditedValue stores the value;
 * buildModificationRequest, toModificationTarget and the final rescueAccount call all read that
 * stored value afterwards. OTP verification and modification results are posted to a buffered
 * channel, which the screen collects through events. Reads made before setEditedValue fall back to
 * an empty string, or to null for the input field.
 */
package com.dalrera.android.services.authent.ui.rescue.view

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import resources.R
import com.dalrera.android.services.authent.dataservice.AuthentSession
import com.dalrera.android.services.authent.dataservice.RescueService
import com.dalrera.android.services.authent.dataservice.otp.rescuemedia.modif.RescueMediaModifOtpParameter
import com.dalrera.android.services.authent.model.RescueMedia
import authent.ui.helper.AuthentUiErrorHelper
import com.dalrera.android.services.authent.ui.utils.UiText
import com.dalrera.android.services.common.api.data.DataResult
import inputfield.InputField
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import org.slf4j.LoggerFactory

internal class EditRescueMediaViewModel(
    private val rescueMediaDataService: RescueService,
    private val authenticationConfig: AuthentSession
) : ViewModel() {

    /**
     * Value set by the user
     */
    private var editedValue: String? = null

    /**
     * Buffered, so sends from viewModelScope coroutines do not suspend waiting for a collector
     * unless the buffer fills.
     */
    private val eventChannel = Channel<RescueMediaEvent>(Channel.BUFFERED)
    /**
     * receiveAsFlow hands each event to only one collector, so an event is consumed once.
     */
    val events: Flow<RescueMediaEvent> = eventChannel.receiveAsFlow()


    /**
     * Build a [com.dalrera.android.services.authent.dataservice.otp.rescuemedia.modif.RescueMediaModifOtpParameter]
     */
    fun buildModificationRequest(
        media: RescueMedia,
        login: String
    ): RescueMediaModifOtpParameter =
        RescueMediaModifOtpParameter(media, login, editedValue ?: "")

    /**
     * Get the [InputField] from the given [RescueMedia]
     */
    fun toModificationTarget(rescueMedia: RescueMedia): InputField {
        // There is no else branch, so this when must cover every RescueMedia case, and a new case
        // fails to compile until it is mapped here.
        return when (rescueMedia) {
            // editedValue is passed as is, so it is null until setEditedValue has been called.
            RescueMedia.PHONE_NUMBER -> InputField.PhoneNumber(authenticationConfig.clientProfile.wsValue, editedValue)
            RescueMedia.EMAIL -> InputField.Email(authenticationConfig.clientProfile.wsValue, editedValue)
        }
    }

    /**
     * When the edited value is saved
     */
    fun setEditedValue(newValue: String) {
        // Stored before launching, so later request building sees the new value even while the
        // event is still pending.
        editedValue = newValue
        viewModelScope.launch {
            eventChannel.send(RescueMediaEvent.ValidatedEdit)
        }
    }

    /**
     * When there is a failure during OTP modification
     */
    fun onOtpModificationError(error: UiText?) {
        // A null error becomes the generic error text, and the event carries the current edited
        // value, or "" if none.
        viewModelScope.launch {
            eventChannel.send(
                RescueMediaEvent.ModificationFailed(
                    editedValue ?: "",
                    error ?: UiText.ResourceText(R.string.authentcommon_generic_error)
                )
            )
        }
    }

    /**
     * When OTP modification is successful
     */
    fun onOtpModificationSuccess(login: String, rescueMedia: RescueMedia) {

        viewModelScope.launch {

            // The account is updated only here, after OTP modification succeeds, using the stored
            // value; the call runs in viewModelScope and stops if the ViewModel is cleared.
            val result = rescueMediaDataService.rescueAccount(login, rescueMedia, editedValue ?: "")

            when (result) {
                is DataResult.Success -> {
                    eventChannel.send(RescueMediaEvent.ModificationSucceeded)
                }
                is DataResult.Failure -> {
                    // Unlike onOtpModificationError, the message comes from mapping the service
                    // error through AuthentUiErrorHelper.
                    eventChannel.send(
                        RescueMediaEvent.ModificationFailed(
                            editedValue ?: "",
                            AuthentUiErrorHelper.toRescueErrorMessage(result.error)
                        )
                    )
                }
            }

        }
    }

    /**
     * When the OTP verification fails
     */
    fun onOtpVerificationError(error: UiText?) {
        viewModelScope.launch {
            // The error is forwarded unchanged, even when null, with no generic fallback.
            eventChannel.send(RescueMediaEvent.VerificationFailed(error))
        }
    }

    /**
     * When the OTP is verified
     */
    fun onOtpVerificationSuccess() {
        viewModelScope.launch {
            eventChannel.send(RescueMediaEvent.VerificationSucceeded)
        }
    }

    companion object {
        private val logger = LoggerFactory.getLogger(EditRescueMediaViewModel::class.java)
    }

}
