/*
 * Runs a privacy consent flow for one session. setSession works out whether the opt-out and opt-in
 * parcours are pending, fetches each pending one once from the repository, and hands each first
 * result to its observer. Once neither is still to handle, checkOnCompleted decides what happens.
 * If a successful response needs a CGU display, it takes the privacy lock and publishes dialog
 * data through state. Otherwise it may push the session to the server, then frees the lock and
 * emits a completion event. Every lock call uses the same privacy lock id.
 */
package com.dalrera.android.services.privacy.ui

import android.text.Html
import android.text.SpannableString
import android.text.Spanned

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope

import app.lock.LockService
import app.resources7.DalreraPrivacy as PrivacyManager
import core.PrivacyRepositories
import app.resources7.ResourceIds

import com.dalrera.android.services.common.api.data.DataError
import com.dalrera.android.services.common.api.data.DataResult
import com.dalrera.android.services.privacy.model.PrivacyDataAnswer
import com.dalrera.android.services.privacy.model.PrivacyDataResponse
import com.dalrera.android.services.privacy.model.PrivacyError
import com.dalrera.android.services.privacy.model.PrivacyParcours
import com.dalrera.android.services.privacy.model.PrivacyPurpose
import com.dalrera.android.services.privacy.model.PrivacySession

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.receiveAsFlow

import org.slf4j.Logger
import org.slf4j.LoggerFactory

internal class PrivacyViewModel : ViewModel() {
    /**
     * Stays null until setSession. While it is null, refreshData only frees the lock and
     * completes.
     */
    private var session: PrivacySession? = null

    /**
     * Stays null when opt-in was not requested; checkOnCompleted counts a null LiveData as
     * acceptable when deciding whether to send the session.
     */
    private var optInData: LiveData<DataResult<PrivacyDataResponse, DataError<PrivacyError>>>? =
            null
    private var optOutData: LiveData<DataResult<PrivacyDataResponse, DataError<PrivacyError>>>? =
            null

    /**
     * A null value means no dialog. It becomes non-null only after checkOnCompleted gets the lock,
     * and clearSessionData resets it.
     */
    private val mutableState: MutableStateFlow<PrivacyInitialDialogData?> =
            MutableStateFlow(null)

    val state: StateFlow<PrivacyInitialDialogData?> = mutableState.asStateFlow()

    /**
     * With a buffered channel, send suspends only when the buffer is full. Because it is read
     * through receiveAsFlow, each event reaches one collector only.
     */
    private val eventChannel = Channel<Event2>(Channel.BUFFERED)
    val events: Flow<Event2> = eventChannel.receiveAsFlow()

    /**
     * Taken from the manager's request flags at construction, and taken again in setSession when
     * the session changes.
     */
    private var optInStatus: ProcessingStatus = computeOptInStatus()
    private var optOutStatus: ProcessingStatus = computeOptOutStatus()

    companion object {
        private val LOG: Logger = LoggerFactory.getLogger(PrivacyViewModel::class.java)

        // A null input gives an empty SpannableString instead of a parse.
        fun htmlToSpanned(htmlString: String?): Spanned =
                htmlString?.let {
                    Html.fromHtml(
                            htmlString,
                            Html.FROM_HTML_MODE_LEGACY
                    )
                }
                        ?: SpannableString("")
    }

    init {
        // Resets the privacy lock on creation, before any fetch can try to lock it.
        PrivacyManager.requireInstance().requirePrivacyCallback().lockService.reset(userId = ResourceIds.PrimaryIds.privacyLockId)
    }

    private suspend fun checkOnCompleted() {
        // Both observers call this, so only the call after the last pending result gets past this
        // check. Example: if only opt-in is requested, optOutStatus starts as HANDLED, so the
        // single opt-in result completes the flow.
        if (optInStatus != ProcessingStatus.TO_HANDLE && optOutStatus != ProcessingStatus.TO_HANDLE ) {
            val optoutAvailable = (optOutData?.value as? DataResult.Success)?.result
            val optinAvailable = (optInData?.value as? DataResult.Success)?.result
            // A failed or absent response never asks for the dialog.
            if ((optinAvailable != null && optinAvailable.needCguDisplay()) ||
                    (optoutAvailable != null && optoutAvailable.needCguDisplay())
            ) {
                val lockStatus = PrivacyManager.requireInstance().requirePrivacyCallback().lockService.lock(
                        userId = ResourceIds.PrimaryIds.privacyLockId)
                if (lockStatus.success) {
                    // If the session has since become null, neither state nor a completion event
                    // is produced here.
                    session?.let { session ->
                        mutableState.value =
                                PrivacyInitialDialogData(
                                        session,
                                        optoutAvailable,
                                        optinAvailable
                                )
                    }
                } else {
                    // When the lock is refused, the flow ends without showing the dialog.
                    freeLockAndActionComplete()
                }
            } else {
                // The session is sent only if every fetched parcours succeeded. Example: opt-in
                // Success with opt-out Error sends nothing, but the lock is still freed and
                // completion is still emitted.
                if ((optInData == null || optInData?.value is DataResult.Success) &&
                        (optOutData == null || optOutData?.value is DataResult.Success)
                ) {
                    session?.let {
                        sendSessionToServer(
                                it
                        )
                    }
                }

                freeLockAndActionComplete()
            }
        }
    }

    private fun freeLockAndActionComplete() {
        PrivacyManager.requireInstance().requirePrivacyCallback().lockService.free(userId = ResourceIds.PrimaryIds.privacyLockId)
        // The completion event always carries false. It is sent from a new coroutine, so callers
        // never suspend here.
        viewModelScope.launch { eventChannel.send(Event2.PrivacyCompletedEvent(false)) }
    }

    private fun computeOptInStatus(): ProcessingStatus {
        return if (PrivacyManager.requireInstance().isOptInRequested) {
            ProcessingStatus.TO_HANDLE
        } else {
            ProcessingStatus.HANDLED
        }
    }

    private fun computeOptOutStatus(): ProcessingStatus {
        return if (PrivacyManager.requireInstance().isOptOutRequested) {
            ProcessingStatus.TO_HANDLE
        } else {
            ProcessingStatus.HANDLED
        }
    }

    fun getPrivacy(
            selfcareSession: PrivacySession,
            parcours: PrivacyParcours?,
            refresh: Boolean,
            timestamp: Long? = null
    ): LiveData<DataResult<PrivacyDataResponse, DataError<PrivacyError>>> {
        // The liveData block runs the repository call once the LiveData has an active observer;
        // the asFlow collector in refreshData is that observer.
        return liveData {
            val result: DataResult<PrivacyDataResponse, DataError<PrivacyError>> =
                    PrivacyRepositories.requireRepository.getPrivacy(
                            selfcareSession,
                            parcours,
                            refresh,
                            timestamp
                    )
            emit(result)
        }
    }

    private suspend fun optInObserver(
            result: DataResult<PrivacyDataResponse, DataError<PrivacyError>>?
    ) {
        // The status is set before checkOnCompleted runs so that the check sees this parcours as
        // done.
        optInStatus = ProcessingStatus.HANDLED
        // Sent from a new coroutine, so checkOnCompleted runs without waiting for the send;
        // optOutObserver instead suspends on its send first.
        viewModelScope.launch {
            eventChannel.send(Event2.OnPrivacyResponseReceivedEvent(
                    PrivacyParcours.REQUEST_OPTIN_ALL,
                    (result as? DataResult.Success)?.result
            ))
        }
        checkOnCompleted()
    }

    private suspend fun optOutObserver(
            result: DataResult<PrivacyDataResponse, DataError<PrivacyError>>?
    ) {
        optOutStatus = ProcessingStatus.HANDLED

        eventChannel.send(Event2.OnPrivacyResponseReceivedEvent(
                PrivacyParcours.REQUEST_OPTOUT,
                (result as? DataResult.Success)?.result
        ))

        checkOnCompleted()
    }

    // Each pending parcours is fetched and its first result handed to its observer.
    private fun refreshData() {
        session?.let { session ->
            if (optOutStatus == ProcessingStatus.TO_HANDLE) {
                optOutData = getPrivacy(session, PrivacyParcours.REQUEST_OPTOUT, false)
                viewModelScope.launch {
                    val result: DataResult<PrivacyDataResponse, DataError<PrivacyError>>? =
                            optOutData?.asFlow()?.first()
                    optOutObserver(result)
                }
            }
            if (optInStatus == ProcessingStatus.TO_HANDLE) {
                optInData = getPrivacy(session, PrivacyParcours.REQUEST_OPTIN_ALL, false)

                viewModelScope.launch {
                    val result: DataResult<PrivacyDataResponse, DataError<PrivacyError>>? =
                            optInData?.asFlow()?.first()
                    optInObserver(result)
                }
            }
            // When neither parcours is pending at this check, the flow completes without any
            // fetch.
            if (optOutStatus != ProcessingStatus.TO_HANDLE && optInStatus != ProcessingStatus.TO_HANDLE) {
                viewModelScope.launch {
                    freeLockAndActionComplete()
                }
            }
        }
                ?: run {
                    viewModelScope.launch {
                        freeLockAndActionComplete()
                    }
                }
    }

    private suspend fun sendSessionToServer(
            session: PrivacySession
    ) {
        PrivacyRepositories.requireRepository.updatePrivacySession(session)
    }

    fun setSession(session: PrivacySession?) {
        // Relies on PrivacySession equality, so passing an equal session again neither refetches
        // nor resets anything.
        if (this.session != session) {
            // Statuses are recomputed so that a new session handles requested parcours again even
            // if a previous session already handled them.
            optInStatus = computeOptInStatus()
            optOutStatus = computeOptOutStatus()
            if (this.session != null) {
                // Clears the previous session's dialog state and releases the lock if it is held
                // under the privacy id.
                clearSessionData()
            }
            this.session = session
            if (session != null) {
                // A null session skips the reset, and refreshData then completes immediately.
                PrivacyManager.requireInstance().requirePrivacyCallback().lockService.reset(userId = ResourceIds.PrimaryIds.privacyLockId)
            }
            refreshData()
        }
    }

    fun answerToAllQuestions(
            session: PrivacySession,
            privacyPurposeList: List<PrivacyPurpose>,
            value: Boolean
    ) {
        // Uses its own scope, not viewModelScope, and is NonCancellable, so the submission keeps
        // running after the ViewModel is cleared.
        CoroutineScope(Dispatchers.Main + NonCancellable).launch {
            val privacyDataAnswer = PrivacyDataAnswer().apply {
                privacyPurposeList.forEach {
                    // The caller's purpose objects are changed in place before they are added to
                    // the answer.
                    it.setNewValue(value)
                    this.privacyPurposeList.add(it)
                }
            }

            val result =
                    PrivacyRepositories.requireRepository.submitPrivacyAnswer(
                            session,
                            privacyDataAnswer
                    )
            // The session is pushed only after a successful submit; a failed result is not
            // reported anywhere.
            if (result is DataResult.Success) {
                sendSessionToServer(session)
            }
        }
    }

    fun clearSessionData() {
        mutableState.value = null
        val userId = ResourceIds.PrimaryIds.privacyLockId
        val currentlock = PrivacyManager.requireInstance().requirePrivacyCallback().lockService.getCurrentLockStatus()
        // Acts only when the current lock holder is the privacy lock id; a null holder leaves
        // everything untouched.
        currentlock.userId?.let {
            if (it == userId) {
                clearUserIdentity()
            }
        }
    }

    fun clearUserIdentity() {
        val userId = ResourceIds.PrimaryIds.privacyLockId
        val lockService: LockService = PrivacyManager.requireInstance().requirePrivacyCallback().lockService
        // done is called for the privacy id first, then the reservation is released.
        lockService.done(userId = userId)
        lockService.unreserveLock()
    }

    /**
     * Returns the repository's deviceId without building a URL.
     */
    fun getHelpUrl(): String {
        return PrivacyRepositories.requireRepository.deviceId
    }

    /**
     * Returns the repository's sessionId without building a URL.
     */
    fun getPrivacyUrl(): String {
        return PrivacyRepositories.requireRepository.sessionId
    }

    /**
     * These events are emitted through events: one per received parcours response, plus a
     * completion event when the flow ends without a dialog.
     */
    sealed interface Event2 {
        data class OnPrivacyResponseReceivedEvent(val privacyParcours: PrivacyParcours?, val privacyDataResponse: PrivacyDataResponse?): Event2

        data class PrivacyCompletedEvent(val wasDisplayed: Boolean): Event2
    }
}
