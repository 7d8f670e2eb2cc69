/*
 * Drives a screen where the user picks how a one-time password is delivered and then requests it.
 * getOtpMedias fills uiState, moving it from Loading to either a Loaded list or a full-screen
 * error, and caches the raw media. selectMedia stores the chosen media string in the Loaded model.
 * confirmSelection matches that string against the cache, records a user-action event and calls
 * generateOtp. generateOtp reports success or unrecoverable failure through the one-shot events
 * flow, and shows other failures inline. confirmSelection can only find a media after getOtpMedias
 * has succeeded, because the cache is filled nowhere else.
 */
package com.dalrera.android.services.authent.ui.otp.view.media

import android.content.res.Resources
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.dalrera.android.services.authent.dataservice.otp.InternalOtpFactory
import com.dalrera.android.services.authent.dataservice.otp.OtpDataService
import com.dalrera.android.services.authent.dataservice.otp.OtpRequest
import com.dalrera.android.services.authent.model.GenerateOTPResult
import com.dalrera.android.services.authent.model.OTPError
import com.dalrera.android.services.authent.model.OTPMedia
import com.dalrera.android.services.authent.ui.utils.UiText
import com.dalrera.android.services.common.api.data.DataError
import com.dalrera.android.services.common.api.data.DataResult
import com.dalrera.android.services.common.api.data.Event
import com.dalrera.android.services.common.api.data.getErrorFromDataError
import com.dalrera.android.services.common.api.repository.ReportSink as EventRepository
import authent.ui.helper.AuthentUiErrorHelper
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import notifications.ChooseOtpMediaScreenData
import notifications.toOtpMediaUiModel
import notifications.OtpMediaScreenState
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import com.dalrera.android.services.authent.ui.otp.OtpEvent
import resources.R
import authentication.Authentication
import kotlin.coroutines.CoroutineContext

/**
 * kpiPrefix is put before the event key in confirmSelection and passed to the error mapping.
 * otpParameter is shared mutable state, because generateOtp writes the chosen media into it before
 * each request.
 */
data class ChooseOtpMediaViewModel<T : OtpRequest>(
    private val otpParameter: T,
    private val dataService: OtpDataService<T>,
    private val kpiPrefix: String = "",
    private val getEventRepository: () -> EventRepository,
    private val dispatcherIO: CoroutineContext = Dispatchers.IO,
    private val dispatcherDefault: CoroutineContext = Dispatchers.Default
) : ViewModel() {
    /**
     * Starts in Loading, and nothing in this class sets it back to Loading, so calling
     * getOtpMedias again keeps the current screen until the new result arrives.
     */
    private val mutableUiState: MutableStateFlow<OtpMediaScreenState> = MutableStateFlow(OtpMediaScreenState.Loading)
    val uiState: StateFlow<OtpMediaScreenState> = mutableUiState.asStateFlow()

    /**
     * Built with the default rendezvous capacity, so send suspends the launching coroutine until a
     * collector takes the event; events that cannot be delivered are dropped without notice.
     */
    private val eventChannel = Channel<OtpMediaEvent>(
        onUndeliveredElement = {
            // Do Nothing
        }
    )

    /**
     * receiveAsFlow hands each event to only one collector, so several collectors split the events
     * between them instead of each getting a copy.
     */
    val events: Flow<OtpMediaEvent> = eventChannel.receiveAsFlow()

    /**
     * Holds every returned media, including those that toOtpMediaUiModel maps to null, so that
     * confirmSelection can turn the selected string back into an OTPMedia.
     */
    private var otpMedias: List<OTPMedia> = emptyList()

    /**
     * Runs on dispatcherIO. If the service returns 3 media and all of them map to null, the screen
     * shows the empty-list error while otpMedias still holds all 3 entries.
     */
    fun getOtpMedias(parameter: T) {
        viewModelScope.launch(dispatcherIO) {
            dataService.getOtpMedia(parameter).let { result ->
                when (result) {
                    is DataResult.Failure -> showError(toOtpResultError(result.error).errorMessage)
                    is DataResult.Success -> {
                        otpMedias = result.result
                        val otpMediaUiModels = result.result
                            .mapNotNull { media -> media.toOtpMediaUiModel() }
                            .toPersistentList()
                        mutableUiState.update {
                            if (otpMediaUiModels.isEmpty())
                                OtpMediaScreenState.ErrorFullScreen(
                                    message = UiText.ResourceText(
                                        R.string.otp_media_empty_error
                                    )
                                )
                            else
                                OtpMediaScreenState.Loaded(
                                    model = ChooseOtpMediaScreenData(
                                        otpMedias = otpMediaUiModels
                                    )
                                )
                        }
                    }
                }
            }
        }
    }

    /**
     * The string is not checked against the list here; confirmSelection does that check. copy
     * keeps any error message already shown. In Loading or ErrorFullScreen, the call has no
     * effect.
     */
    fun selectMedia(media: String) {
        mutableUiState.update {
            if (it is OtpMediaScreenState.Loaded) {
                OtpMediaScreenState.Loaded(it.model.copy(mediaSelected = media))
            } else {
                it
            }
        }
    }

    fun confirmSelection(resources: Resources) {
        // selected is null when the state is not Loaded or nothing has been picked, and in both
        // cases the lookup below finds no match.
        val selected = (mutableUiState.value as? OtpMediaScreenState.Loaded)?.model?.mediaSelected
        // If there is no match, a Loaded screen gets the not-selected error, other states stay as
        // they are, and the method returns without an event or a request.
        val mediaSelected = otpMedias.firstOrNull { it.media == selected } ?: run {
            mutableUiState.update {
                if (it is OtpMediaScreenState.Loaded) {
                    val errorMessage = UiText.ResourceText(
                        resId = R.string.otp_media_not_selected_error
                    )
                    OtpMediaScreenState.Loaded(it.model.copy(errorMessage = errorMessage))
                } else {
                    it
                }
            }
            return
        }

        // The event key is kpiPrefix plus the resource string; for example, a prefix "login_" and
        // a key "otp_media" give "login_otp_media". The media goes in as the value and its adresse
        // as an extra key-value entry.
        getEventRepository().addEvent(
            Event.newBuilder().typeUserAction()
                .key(kpiPrefix + resources.getString(R.string.otp_media_kpi_key))
                .value(mediaSelected.media)
                .addToKvStore(
                    resources.getString(R.string.otp_media_kpi_address_key),
                    mediaSelected.adresse
                )
                .build()
        )

        generateOtp(mediaSelected)
    }

    private fun generateOtp(media: OTPMedia) {
        viewModelScope.launch(dispatcherIO) {
            // The media is set before the request so that the request carries it; the change stays
            // on the shared object, and each later confirm overwrites it.
            otpParameter.media = media
            dataService.generateOtp(otpParameter).let { result ->
                when (result) {
                    is DataResult.Success -> {
                        eventChannel.send(
                            OtpMediaEvent.GenerateOTPSuccess(
                                otpMedia = media,
                                generateOTPResult = result.result
                            )
                        )
                    }
                    is DataResult.Failure -> {
                        // Unrecoverable errors leave the screen and go out as a one-shot event.
                        // All other errors stay on the Loaded screen as an inline message and keep
                        // the list visible.
                        when (result.error.getErrorFromDataError()) {
                            is OTPError.OTPUnrecoverableError -> {
                                eventChannel.send(OtpMediaEvent.GenerateOTPFailure(otpResultError = toOtpResultError(result.error)))
                            }
                            else -> {
                                mutableUiState.update {
                                    if (it is OtpMediaScreenState.Loaded) {
                                        val errorMessage = toOtpResultError(result.error).errorMessage
                                        OtpMediaScreenState.Loaded(it.model.copy(errorMessage = errorMessage))
                                    } else {
                                        it
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Replaces whatever state is current, including a Loaded list.
     */
    private fun showError(message: UiText) {
        mutableUiState.update { OtpMediaScreenState.ErrorFullScreen(message = message) }
    }

    /**
     * The helper combines the raw error, the service's own code mapping and kpiPrefix into the
     * error that the screen or its caller shows.
     */
    private fun toOtpResultError(dataError: DataError<out OTPError>): OtpEvent.Error {
        return AuthentUiErrorHelper.toOtpErrorResult(
            dataError,
            dataService.mapErrorCode(dataError),
            kpiPrefix
        )
    }

    /**
     * One-time outcomes of generateOtp are sent through eventChannel and are not kept in uiState.
     */
    sealed interface OtpMediaEvent {
        data class GenerateOTPSuccess(
            val otpMedia: OTPMedia,
            val generateOTPResult: GenerateOTPResult
        ) : OtpMediaEvent

        data class GenerateOTPFailure(val otpResultError: OtpEvent.Error) : OtpMediaEvent
    }

    /**
     * The cast is unchecked because modelClass is ignored. requireInstance() runs once, at
     * creation, while getRepository is called each time confirmSelection logs an event. kpiPrefix
     * keeps its empty default here.
     */
    class Factory<E : OtpRequest>(private val otpParameter: E) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return ChooseOtpMediaViewModel(
                otpParameter = otpParameter,
                dataService = InternalOtpFactory.getDataService(otpParameter),
                getEventRepository = Authentication.requireInstance().callback::getRepository
            ) as T
        }
    }

    companion object {
        private val logger: Logger = LoggerFactory.getLogger(ChooseOtpMediaViewModel::class.java)
    }
}
