/*
 * Runs an OTP code-entry screen. On creation it either shows the notification already carried by
 * the request or asks the data service to generate one. It then publishes screen state through
 * uiState, one-off messages through effects, and outcomes for the caller (no OTP needed, validated
 * code, errors) through events. Every state change is a compare-and-set retry loop on
 * mutableUiState, so concurrent coroutines on dispatcherIO cannot overwrite each other's updates.
 * Unrecoverable service errors are always sent as events; other errors are shown inline once
 * Content exists.
 */
package com.dalrera.android.services.authent.ui.otp.view.code

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dalrera.android.services.authent.dataservice.otp.OtpDataService
import com.dalrera.android.services.authent.dataservice.otp.OtpRequest
import com.dalrera.android.services.authent.model.GenerateOTPResult
import com.dalrera.android.services.authent.model.OTPError
import com.dalrera.android.services.authent.ui.utils.UiText
import com.dalrera.android.services.common.api.data.DataError
import com.dalrera.android.services.common.api.data.DataResult
import com.dalrera.android.services.common.api.data.Event
import com.dalrera.android.services.common.api.data.getErrorFromDataError
import com.dalrera.android.services.common.api.repository.ReportSink
import authent.ui.helper.AuthentUiErrorHelper
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import otpui.OtpContent
import com.dalrera.android.services.authent.ui.otp.OtpEvent
import otpui.OtpMessage
import otpui.OtpUiState
import otpui.OtpUiState.Content
import otpui.OtpUiState.Initial
import app.resources8.ResourceIds

/**
 * One request type T ties the request to the data service that generates and validates its codes.
 * eventRepository is a factory that is invoked on each parsing-error report rather than held as an
 * instance.
 */
internal class EnterOtpCodeViewModel<T: OtpRequest>(
    private val otpParameter: T,
    private val dataService: OtpDataService<T>,
    private val initialCode: String = "",
    private val kpiPrefix: String = "",
    private val eventRepository: () -> ReportSink,
    private val dispatcherIO: CoroutineContext = Dispatchers.IO
) : ViewModel() {

    companion object {
        /**
         * The reported key is kpiPrefix followed by this value; with an empty kpiPrefix the key is
         * this value alone.
         */
        private const val OPT_PARSING_ERROR_KEY = "opt_parsing_error"

        /**
         * Inside the companion, javaClass is the companion's own class, so enclosingClass names
         * the logger after EnterOtpCodeViewModel.
         */
        private val LOG: Logger = LoggerFactory.getLogger(javaClass.enclosingClass)
    }

    /**
     * Starts as Initial and becomes Content only in displayGeneratedOtpNotification; every other
     * update leaves Initial as it is.
     */
    private val mutableUiState = MutableStateFlow<OtpUiState>(Initial)
    val uiState: StateFlow<OtpUiState> = mutableUiState.asStateFlow()

    /**
     * Buffered channels let sends return without waiting for a collector until the buffer fills.
     * With receiveAsFlow, each message goes to just one collector, and several collectors split
     * the messages between them.
     */
    private val effectChannel = Channel<OtpMessage>(Channel.BUFFERED)
    val effects: Flow<OtpMessage> = effectChannel.receiveAsFlow()

    private val eventChannel = Channel<OtpEvent>(Channel.BUFFERED)
    val events: Flow<OtpEvent> = eventChannel.receiveAsFlow()

    /**
     * Runs off the main thread so that construction returns at once and the service call happens
     * in the background.
     */
    init {
        viewModelScope.launch(dispatcherIO) {
            val notification = otpParameter.notification
            if (notification != null) {
                displayGeneratedOtpNotification(notification)
            } else {
                generateOtp(otpParameter)
            }
        }
    }

    /**
     * The returned event's message is also reused as the inline error text in Content, so both
     * paths show the same wording.
     */
    private fun mapError(error: DataError<OTPError>): OtpEvent.Error {
        val errCode = dataService.mapErrorCode(error)
        return AuthentUiErrorHelper.toOtpErrorResult(error, errCode, kpiPrefix)
    }

    /**
     * showMessage is true only when called from generateOtpAgain, so the "code resent" message
     * appears on an explicit resend and not on the first generation.
     */
    private suspend fun generateOtp(parameter: T, showMessage : Boolean= false) {
        withContext(dispatcherIO){
            val resp = dataService.generateOtp(parameter)

            when (resp) {
                is DataResult.Success -> {
                    when(val result = resp.result) {
                        GenerateOTPResult.NoOTPNeeded -> {
                            eventChannel.send(OtpEvent.NoOtpNeeded)
                        }
                        is GenerateOTPResult.OTPNotification -> {
                            displayGeneratedOtpNotification(result)
                            if (showMessage) {
                                effectChannel.send(OtpMessage.ShowMessage(UiText.ResourceText(ResourceIds.ResIdGroupThree.codeResentMessage)))
                            }
                        }
                    }
                }
                is DataResult.Failure -> {
                    // Unrecoverable errors always leave the screen through an event. Recoverable
                    // ones depend on whether content is shown yet.
                    val err = getErrorFromDataError(resp.error)
                    if (err is OTPError.OTPUnrecoverableError) {
                        eventChannel.send(mapError(resp.error))
                    } else {
                        // If another coroutine changes the state between reading it and
                        // compareAndSet, the set fails and the loop rebuilds newState from the
                        // fresh value.
                        while (true) {
                            val oldState = mutableUiState.value
                            val newState = when (oldState) {
                                // no content shown yet: the error goes out as an event
                                is Initial ->  {
                                    eventChannel.send(mapError(resp.error))
                                    oldState
                                }
                                is Content -> {
                                    // Setting isLoading to false ends the loading state that
                                    // generateOtpAgain set before calling here.
                                    Content(oldState.content.copy(errorMessage = mapError(resp.error).message, isLoading = false))
                                }
                            }
                            if (mutableUiState.compareAndSet(oldState, newState)) {
                                break
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Result may be null; it is stored as smsCode in the content unchanged.
     */
    private suspend fun readSmsCode() : String? {
        return dataService.getOtpSmsSender()
    }

    private suspend fun emitValidatedCode(code: String) {
        eventChannel.send(OtpEvent.ValidatedCode(code))
    }

    /**
     * Records the failure as an error event under the prefixed key, then tells the user that the
     * SMS could not be read.
     */
    private suspend fun reportParsingError() {
        eventRepository().addEvent(
            Event.newBuilder()
                .typeError()
                .key(kpiPrefix + OPT_PARSING_ERROR_KEY)
                .build()
        )
        effectChannel.send(OtpMessage.ShowMessage(UiText.ResourceText(ResourceIds.ResIdGroupThree.smsParsingErrorMessage)))
    }

    /**
     * Removes only the inline error and keeps the entered code and loading flag. Nothing is done
     * while the state is still Initial.
     */
    fun clearError() {
        while (true) {
            val oldState = mutableUiState.value
            val newState = when (oldState) {
                is Initial -> oldState
                is Content -> oldState.copy(content = oldState.content.copy(errorMessage = null))
            }
            if (mutableUiState.compareAndSet(oldState, newState)) {
                break
            }
        }
    }


    /**
     * Only delegates to ViewModel; the channels are not closed here.
     */
    override fun onCleared() {
        super.onCleared()
    }

    /**
     * Launches its own coroutine, so callers such as generateOtp return without waiting for the
     * state update. Email notifications get the email description and no footer; any other kind
     * gets the SMS description and footer.
     */
    fun displayGeneratedOtpNotification(otpNotification: GenerateOTPResult.OTPNotification) {
        viewModelScope.launch(dispatcherIO) {
            val descriptionText = if (otpNotification.isEmail()) {
                UiText.ResourceText(ResourceIds.ResIdGroupThree.emailDescription)
            } else {
                UiText.ResourceText(ResourceIds.ResIdGroupThree.smsDescription)
            }
            val footerInfoText = if (otpNotification.isEmail()) {null} else {UiText.ResourceText(ResourceIds.ResIdGroupThree.smsFooterInfo)}

            // Read once before the loop, so CAS retries reuse the same value instead of calling
            // the service again.
            val smsCode = readSmsCode()

            while (true) {
                val oldState = mutableUiState.value
                // otpCode is initialCode only on the first Initial-to-Content transition; a later
                // notification sets it to null. Because a whole new content replaces the old one,
                // any previous error and loading flag are cleared too.
                val newContent = OtpContent(
                    otpNotification = otpNotification,
                    footerInfoText = footerInfoText,
                    isVerified = otpParameter.isVerified,
                    isSent = otpParameter.isSent,
                    headerInfoText = descriptionText,
                    errorMessage = null,
                    isLoading = false,
                    otpCode = if (oldState is Initial) initialCode else null,
                    smsCode = smsCode
                )
                // The new content replaces the whole state, which clears any previous error,
                // loading flag and entered code; only the first content carries the initial code.
                if (mutableUiState.compareAndSet(oldState, Content(newContent))) {
                    break
                }
            }
        }
    }

    /**
     * The loading flag is set before the request. If the state is still Initial it stays
     * unchanged, but generation still runs.
     */
    fun generateOtpAgain(parameter: T) {
        viewModelScope.launch(dispatcherIO) {
            while (true) {
                val oldState = mutableUiState.value
                val newState = when (oldState) {
                    Initial -> oldState
                    is Content -> oldState.copy(content = oldState.content.copy(isLoading = true))
                }
                if (mutableUiState.compareAndSet(oldState, newState)) {
                    break
                }
            }
            // Passing true makes a successful regeneration show the resent message.
            generateOtp(parameter, true)
        }
    }

    /**
     * A parsed code fills otpCode only once Content exists. A null parse result reports a parsing
     * error and leaves the state as it is.
     */
    fun parseSms(smsContent: String) {
        viewModelScope.launch(dispatcherIO) {
            val code = dataService.parseSms(smsContent)
            if (code != null) {
                while (true) {
                    val oldState = mutableUiState.value
                    val newState = when (oldState) {
                        is Initial -> oldState
                        is Content -> oldState.copy(content = oldState.content.copy(otpCode = code))
                    }
                    if (mutableUiState.compareAndSet(oldState, newState)) {
                        break
                    }
                }
            } else {
                reportParsingError()
            }
        }
    }

    /**
     * The empty check runs on the caller's thread without a coroutine. For example, "" shown over
     * Content sets the empty-code error at once and calls no service, while "" in Initial does
     * nothing.
     */
    fun validateOtpCode(parameter: T, otpCode: String) {
        if (otpCode.isEmpty()) {
            while (true) {
                val oldState = mutableUiState.value
                val newState = when (oldState) {
                    is Initial -> oldState
                    is Content -> Content(oldState.content.copy(errorMessage = UiText.ResourceText(ResourceIds.ResIdGroupThree.emptyCodeErrorMessage)))
                }
                if (mutableUiState.compareAndSet(oldState, newState)) {
                    break
                }
            }
        } else {
            viewModelScope.launch(dispatcherIO) {

                // smsCode is refreshed right before validation and saved together with the loading
                // flag.
                val smsCode = readSmsCode()

                while (true) {
                    val oldState = mutableUiState.value
                    val newState = when (oldState) {
                        is Initial -> {
                            oldState
                        }
                        is Content -> {
                            Content(oldState.content.copy(isLoading = true, smsCode = smsCode))
                        }
                    }
                    if (mutableUiState.compareAndSet(oldState, newState)) {
                        break
                    }
                }

                // On success only the ValidatedCode event is sent; isLoading stays true and the
                // state is not reset here.
                val resp = dataService.validateOtp(parameter, otpCode)
                if (resp is DataResult.Success) {
                    emitValidatedCode(otpCode)
                } else if (resp is DataResult.Failure) {
                    // Unlike generateOtp, a recoverable error while the state is still Initial
                    // sends no event and leaves the state unchanged. Over Content it shows the
                    // error inline and clears loading.
                    val err = getErrorFromDataError(resp.error)
                    if (err is OTPError.OTPUnrecoverableError) {
                        eventChannel.send(mapError(resp.error))
                    } else {
                        while (true) {
                            val oldState = mutableUiState.value
                            val newState = when (oldState) {
                                is Initial -> oldState
                                is Content -> {
                                    Content(oldState.content.copy(errorMessage = mapError(resp.error).message, isLoading = false))
                                }
                            }
                            if (mutableUiState.compareAndSet(oldState, newState)) {
                                break
                            }
                        }
                    }
                }
            }
        }
    }
}
