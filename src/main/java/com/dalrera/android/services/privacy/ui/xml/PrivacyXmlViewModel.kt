/*
 * Coordinates the privacy-consent step for one session at a time. updateSession sets the opt-in
 * and opt-out states from the PrivacyManager request flags, and refreshData fetches each part that
 * is still pending through the repository as a one-shot LiveData. If the session has not changed
 * meanwhile, each result marks its part handled and reaches checkOnCompleted. That method either
 * publishes the CGU dialog after taking the dispatcher lock, or sends the session and frees the
 * lock. The UI observes lockState and cguDialog as state and receives responses and completion
 * through the events channel.
 */
package com.dalrera.android.services.privacy.ui.xml

import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import app.resources7.DalreraPrivacy as PrivacyManager
import app.common.Resources2
import consent.ConsentRepositoryLocator as PrivacyRepositories
import app.resources7.ResourceIds
import com.dalrera.android.services.common.api.data.DataError
import com.dalrera.android.services.common.api.data.DataResult
import com.dalrera.android.services.privacy.model.PrivacyDataAnswer
import com.dalrera.android.services.privacy.model.PrivacyDataResponse
import com.dalrera.android.services.privacy.model.PrivacyError
import com.dalrera.android.services.privacy.model.PrivacyParcours
import com.dalrera.android.services.privacy.model.PrivacyPurpose
import com.dalrera.android.services.privacy.model.PrivacySession
import com.dalrera.android.services.privacy.ui.PrivacyInitialDialogData
import com.dalrera.android.services.privacy.ui.ProcessingStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import org.slf4j.LoggerFactory

class PrivacyXmlViewModel : ViewModel() {

    sealed interface PrivacyViewEvent {
        /**
         * In the shown code this is only ever sent with false, from freeLockAndActionComplete.
         */
        data class PrivacyCompletedEvent(val wasDisplayed: Boolean) : PrivacyViewEvent

        data class OnPrivacyResponseReceivedEvent(val privacyParcours: PrivacyParcours?, val privacyDataResponse: PrivacyDataResponse?) :
            PrivacyViewEvent
    }

    companion object {
        private val LOGGER = LoggerFactory.getLogger(PrivacyXmlViewModel::class.java)

        /**
         * A null string gives an empty SpannableString and any other string is parsed as HTML in
         * legacy mode, so callers never get null back.
         */
        fun String?.toSpanned(): Spanned {
            return this?.let {
                Html.fromHtml(it, Html.FROM_HTML_MODE_LEGACY)
            } ?: SpannableString("")
        }

        fun formatText(text: String?): Spanned = text.toSpanned()
    }

    private var session: PrivacySession? = null

    /**
     * Each stays null until refreshData requests that part. checkOnCompleted treats null as
     * nothing that blocks sending the session.
     */
    private var optInResult: LiveData<DataResult<PrivacyDataResponse, DataError<PrivacyError>>>? = null
    private var optOutResult: LiveData<DataResult<PrivacyDataResponse, DataError<PrivacyError>>>? = null

    /**
     * Starts true and turns false once the flow finishes, whether by publishing the CGU dialog, by
     * failing to take the lock or by completing.
     */
    private val lockFlow = MutableStateFlow(true)
    val lockState = lockFlow.asStateFlow()

    private val mutableCguDialog = MutableStateFlow<PrivacyInitialDialogData?>(null)
    val cguDialog: StateFlow<PrivacyInitialDialogData?> = mutableCguDialog.asStateFlow()

    /**
     * Buffered, so events sent before the UI collects are kept. receiveAsFlow hands each event to
     * a single collector.
     */
    private val eventChannel = Channel<PrivacyViewEvent>(Channel.BUFFERED)
    val events: Flow<PrivacyViewEvent> = eventChannel.receiveAsFlow()

    init {
        // Kotlin runs initializers and init blocks in textual order, so this reset happens before
        // optInState and optOutState read the request flags below.
        PrivacyManager.requireInstance().privacyCallback.dispatchers.reset(Resources2.Menu.t0)
    }

    private var optInState = initialOptInState()
    private var optOutState = initialOptOutState()

    private suspend fun sendPrivacy(session: PrivacySession) {
        PrivacyRepositories.get().updatePrivacySession(session)
    }

    private suspend fun checkOnCompleted() {
        // set complete once opt-in and opt-out are both handled
        if (optInState != ProcessingStatus.TO_HANDLE && optOutState != ProcessingStatus.TO_HANDLE) {
            // Only Success results carry data. A failed fetch gives null, which counts as no CGU
            // needed.
            val optOutData = (optOutResult?.value as? DataResult.Success)?.result
            val optInData = (optInResult?.value as? DataResult.Success)?.result

            val needDisplayCgu = (optInData?.needCguDisplay() ?: false) ||
                    (optOutData?.needCguDisplay() ?: false)

            if (needDisplayCgu) {
                // If the lock is taken, the dialog is published and the lock stays held for
                // resetCgu and clearCguAcceptance. If it fails, the flow ends without sending the
                // session.
                val locked = PrivacyManager.requireInstance().privacyCallback.dispatchers.lock(Resources2.Menu.t0, ResourceIds.PrimaryIds.privacyLockUserId)

                when (locked.success) {
                    true -> {
                        // If the session became null, no dialog is published, yet lockState still
                        // turns false below.
                        session?.let { session ->
                            mutableCguDialog.value = PrivacyInitialDialogData(session, optOutData, optInData)
                        }
                    }

                    false -> freeLockAndActionComplete()
                }
                lockFlow.value = false
            } else {
                // the session is sent only if every requested result succeeded
                val haveToSendOptIn = optInResult?.value is DataResult.Success || optInResult == null
                val haveToSendOptOut = optOutResult?.value is DataResult.Success || optOutResult == null

                if (haveToSendOptIn && haveToSendOptOut) {
                    session?.let { sendPrivacy(it) }
                }

                freeLockAndActionComplete()
            }
        }
    }

    /**
     * The event is queued from a coroutine so this non-suspending method can also be called from
     * checkOnCompleted and refreshData.
     */
    private fun freeLockAndActionComplete() {
        PrivacyManager.requireInstance().privacyCallback.dispatchers.free(Resources2.Menu.t0, ResourceIds.PrimaryIds.privacyLockUserId)
        lockFlow.value = false
        viewModelScope.launch { eventChannel.send(PrivacyViewEvent.PrivacyCompletedEvent(false)) }
    }

    /**
     * TO_HANDLE only when the manager requests that part. Otherwise it starts HANDLED and
     * refreshData skips it.
     */
    private fun initialOptInState() = if (PrivacyManager.requireInstance().isOptInRequested) ProcessingStatus.TO_HANDLE else ProcessingStatus.HANDLED
    private fun initialOptOutState() = if (PrivacyManager.requireInstance().isOptOutRequested) ProcessingStatus.TO_HANDLE else ProcessingStatus.HANDLED

    /**
     * The LiveData emits the single repository result once it is collected. refreshData collects
     * it through asFlow().first().
     */
    fun getPrivacy(
        session: PrivacySession,
        parcours: PrivacyParcours?,
        addOptInAll: Boolean,
        maxRetryDelayMs: Long? = null,
    ) = liveData {
        emit(PrivacyRepositories.get().getPrivacy(session, parcours, addOptInAll, maxRetryDelayMs))
    }

    private suspend fun optInObserver(result: DataResult<PrivacyDataResponse, DataError<PrivacyError>>?) {
        // Marked handled before the check, so whichever observer finishes second takes the
        // completion path.
        optInState = ProcessingStatus.HANDLED
        val data = (result as? DataResult.Success)?.result

        // Sent from a separate coroutine, so checkOnCompleted runs without waiting for the
        // channel, unlike in optOutObserver.
        viewModelScope.launch { eventChannel.send(PrivacyViewEvent.OnPrivacyResponseReceivedEvent(PrivacyParcours.REQUEST_OPTIN_ALL, data)) }

        checkOnCompleted()
    }

    private suspend fun optOutObserver(result: DataResult<PrivacyDataResponse, DataError<PrivacyError>>?) {
        optOutState = ProcessingStatus.HANDLED

        val data = (result as? DataResult.Success)?.result

        eventChannel.send(PrivacyViewEvent.OnPrivacyResponseReceivedEvent(PrivacyParcours.REQUEST_OPTOUT, data))

        checkOnCompleted()
    }

    private fun refreshData() {
        // The local copy lets each launched coroutine compare by identity against the session it
        // fetched for. Results are dropped if updateSession replaced the session meanwhile.
        val session = session

        if (session != null) {
            if (optOutState == ProcessingStatus.TO_HANDLE) {
                val optOut = getPrivacy(session, PrivacyParcours.REQUEST_OPTOUT, false)
                optOutResult = optOut
                viewModelScope.launch {
                    val value = optOut.asFlow().first()
                    if (this@PrivacyXmlViewModel.session === session) optOutObserver(value)
                }
            }

            if (optInState == ProcessingStatus.TO_HANDLE) {
                val optIn =
                    getPrivacy(session, PrivacyParcours.REQUEST_OPTIN_ALL, false)
                optInResult = optIn
                viewModelScope.launch {
                    val value = optIn.asFlow().first()
                    if (this@PrivacyXmlViewModel.session === session) optInObserver(value)
                }
            }

            // When neither part was requested, no observer will run, so completion is signalled
            // directly.
            if (optOutState != ProcessingStatus.TO_HANDLE && optInState != ProcessingStatus.TO_HANDLE) {
                viewModelScope.launch {
                    freeLockAndActionComplete()
                }
            }
        } else {
            // With no session there is nothing to fetch, so the flow completes immediately.
            viewModelScope.launch {
                freeLockAndActionComplete()
            }
        }
    }

    /**
     * Runs on the IO dispatcher. The result is emitted whether it succeeded or not, and the
     * session is sent only on success.
     */
    fun setPrivacy(session: PrivacySession, answer: PrivacyDataAnswer) = liveData(Dispatchers.IO) {
        val result = PrivacyRepositories.get().submitPrivacyAnswer(session, answer)

        if (result is DataResult.Success) {
            sendPrivacy(session)
        }

        emit(result)
    }

    fun updateSession(session: PrivacySession?) {
        // Compared with equals, so passing an equal session, or null again, does not restart the
        // fetches.
        if (this.session != session) {
            optInState = initialOptInState()
            optOutState = initialOptOutState()

            // The CGU dialog and lock are reset only when a previous session existed.
            if (this.session != null) {
                resetCgu()
            }
            this.session = session
            if (session != null) {
                // Reset only for a non-null session. A null session goes to refreshData, which
                // completes at once.
                PrivacyManager.requireInstance().privacyCallback.dispatchers.reset(Resources2.Menu.t0)
            }

            refreshData()
        }
    }

    fun answerToAllQuestions(session: PrivacySession, privacyPurposeList: List<PrivacyPurpose>, answer: Boolean) {
        // Runs in its own scope on the IO dispatcher rather than viewModelScope. Each purpose is
        // changed in place and the result is not reported to callers.
        CoroutineScope(Dispatchers.IO).launch {
            val privacyDataAnswer = PrivacyDataAnswer()

            for (purpose in privacyPurposeList) {
                purpose.newValue = answer
                privacyDataAnswer.privacyPurposeList.add(purpose)
            }

            val result = PrivacyRepositories.get().submitPrivacyAnswer(session, privacyDataAnswer)

            if (result is DataResult.Success) {
                sendPrivacy(session)
            }
        }
    }

    fun resetCgu() {
        mutableCguDialog.value = null
        // Acceptance is cleared only when the current lock holder is privacyLockUserId.
        val userId = PrivacyManager.requireInstance().privacyCallback.dispatchers.getCurrentLockStatus(Resources2.Menu.t0).userId
        if (userId == ResourceIds.PrimaryIds.privacyLockUserId) {
            clearCguAcceptance()
        }
    }

    fun clearCguAcceptance() {
        val safeContext = PrivacyManager.requireInstance().privacyCallback.dispatchers
        // Calls done and then reserve for t0 with the same user id, in that order.
        safeContext.done(Resources2.Menu.t0, ResourceIds.PrimaryIds.privacyLockUserId)
        safeContext.reserve(Resources2.Menu.t0, ResourceIds.PrimaryIds.privacyLockUserId)
    }

    fun getCguUrl(): String = PrivacyRepositories.get().deviceId

    fun getPrivacyUrl(): String = PrivacyRepositories.get().sessionId
}
