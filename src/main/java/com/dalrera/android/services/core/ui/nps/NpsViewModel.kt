/*
 * Decides from poll data whether to offer an NPS survey, a store-rating prompt or nothing, and
 * drives the dialogs that follow. listenToLivePoll collects poll updates. Each poll goes through
 * observePoll, on the IO dispatcher, to the companion rules in getNpsAction, and
 * ObservePollHandler applies the resulting action on the main dispatcher. The show methods must
 * take the shared NPS lock group before raising a visibility flag, or they wait for the lock to be
 * released. Dialog listeners then record poll callbacks, free the lock and update the flags.
 * One-shot UI events go through a buffered channel, and when resources are given each decision is
 * reported as events to RepositoryLocator.reportSink.
 */
package com.dalrera.android.services.core.ui.nps

import android.app.Application
import android.content.Context
import android.content.res.Resources
import androidx.annotation.RestrictTo
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import app.resources2.ResourceIds.ResourceGroupOne
import app.resources2.ResourceIds.StringIds
import app.resources6.CheckTimeDataLocator
import locator.LockServiceLocator
import app.resources6.RepositoryLocator
import app.result.Failure
import result.FailureCode
import result.NpsAction
import com.dalrera.android.services.common.api.data.DataResult
import com.dalrera.android.services.common.api.data.Event
import com.dalrera.android.services.common.api.data.GroupLockStatus
import com.dalrera.android.services.common.api.data.LockResponse
import com.dalrera.android.services.common.api.data.LockStatus
import com.dalrera.android.services.common.api.data.Poll
import com.dalrera.android.services.common.api.data.PollCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import kotlin.math.abs
import kotlin.math.max
import android.widget.Toast
import com.dalrera.android.services.common.helper.VoteStore
import kotlinx.coroutines.flow.FlowCollector
import locator.AppLockTarget
import locator.CheckModuleLocator

/**
 * ViewModel for the NPS component
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
internal open class NpsViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * The rules here read only the poll, the system clock and the injected providers. Their only
     * side effect is reporting to reportSink when resources are non-null.
     */
    companion object {

        private val logger: Logger = LoggerFactory.getLogger(NpsViewModel::class.java)

        /**
         * Default minVote for getNpsAction; in the legacy store rule, an npsVote below minVote can
         * refuse the store prompt with NPS_LEVEL.
         */
        const val defaultVotePeriod = 7

        /**
         * 24 × 60 × 60 × 1000 = 86,400,000, declared Long so that day counts multiplied by it and
         * epoch millis divided by it stay in Long arithmetic.
         */
        private const val MILLIS_PER_DAY: Long = 24L * 60L * 60L * 1000L

        /**
         * Checks the NPS proposal with the legacy or the V2 rules
         * */
        private suspend fun checkNpsProposalLegacy(
            poll: Poll,
            resources: Resources?,
            getTimestampWhenVoteStoreProposedFromInAppMsg: suspend () -> Long?
        ): DataResult<Unit, Failure> {

            // The legacy path ignores resources and the timestamp provider, so it reports no
            // vote-day event and never calls the provider.
            if (poll.useLegacyProposal) {
                return legacyNpsResult(poll)
            }

            return canDisplayNpsV2(poll, resources, getTimestampWhenVoteStoreProposedFromInAppMsg)
        }

        private fun legacyNpsResult(poll: Poll): DataResult<Unit, Failure> {
            // Once the store prompt has been proposed, the NPS threshold is pushed past that count
            // by the gap between the two thresholds. Example: nps 10, redirectToStore 20, store
            // proposed at count 15 gives max(10, 15 + 10) = 25.
            val nps = when {
                poll.activityCountWhenVoteStoreProposed > 0 -> {
                    max(
                        poll.nps,
                        poll.activityCountWhenVoteStoreProposed + abs(poll.nps - poll.redirectToStore)
                    )
                }
                else -> {
                    poll.nps
                }
            }

            // The first matching branch wins, so a poll under the threshold reports LOW_COUNT even
            // when NPS is also disabled.
            return when {
                poll.activityCount < nps -> {
                    DataResult.Failure(Failure.CodeFailure(FailureCode.LOW_COUNT))
                }
                !poll.enableVoteNps -> {
                    DataResult.Failure(Failure.CodeFailure(FailureCode.DISABLE))
                }
                // A recorded NPS proposal count of zero or more refuses a new proposal; only a
                // negative value lets it pass.
                poll.activityCountWhenVoteNpsProposed >= 0 -> {
                    DataResult.Failure(Failure.CodeFailure(FailureCode.COUNT_PROTECTION))
                }
                else -> {
                    DataResult.Success(Unit)
                }
            }
        }

        /**
         * Each failing check returns at once, in the order window, enable flag, poll timestamps,
         * in-app store timestamp, activity count, so the reported code is the first one that
         * fails.
         */
        private suspend fun canDisplayNpsV2(
            poll: Poll,
            resources: Resources? = null,
            getTimestampWhenVoteStoreProposedFromInAppMsg: suspend () -> Long?
        ): DataResult<Unit, Failure> {

            when {
                // Evaluated first. When resources are given and both periods are positive, this
                // also reports the vote-day event, whatever the outcome.
                !isVoteNpsWindowOpen(poll, resources) -> {
                    return DataResult.Failure(Failure.CodeFailure(FailureCode.BAD_PERIOD))
                }
                !poll.enableVoteNps -> {
                    return DataResult.Failure(Failure.CodeFailure(FailureCode.DISABLE))
                }
                !poll.areTimestampCompatibleWithProposal() -> {
                    return DataResult.Failure(Failure.CodeFailure(FailureCode.TIME_PROTECTION))
                }
                // The timestamp provider runs before the count check here, so it is called even
                // for polls that then fail with LOW_COUNT.
                !isTimestampCompatibleWithVoteStoreProposal(poll, getTimestampWhenVoteStoreProposedFromInAppMsg) -> {
                    return DataResult.Failure(Failure.CodeFailure(FailureCode.TIME_PROTECTION))
                }
                poll.activityCount < poll.nps -> {
                    return DataResult.Failure(Failure.CodeFailure(FailureCode.LOW_COUNT))
                }
            }

            return DataResult.Success(Unit)
        }

        /**
         * Store counterpart of checkNpsProposalLegacy: minVote is used only by the legacy path,
         * and the timestamp provider only by V2.
         */
        private suspend fun checkVoteProposalInner(
            poll: Poll,
            minVote: Int,
            getTimestampWhenVoteStoreProposedFromInAppMsg: suspend () -> Long?
        ): DataResult<Unit, Failure> {

            if (poll.useLegacyProposal) {
                return legacyVoteResult(poll, minVote)
            }

            return canDisplayVoteV2(poll, getTimestampWhenVoteStoreProposedFromInAppMsg)
        }

        private fun legacyVoteResult(poll: Poll, minVote: Int): DataResult<Unit, Failure> {
            // Mirrors the NPS threshold: once NPS was proposed, the store threshold becomes at
            // least that count plus the threshold gap. Example: redirectToStore 20, nps 10, NPS
            // proposed at 12 gives max(20, 12 + 10) = 22.
            val redirectToStore = when {
                poll.activityCountWhenVoteNpsProposed > 0 -> {
                    max(
                        poll.redirectToStore,
                        poll.activityCountWhenVoteNpsProposed + abs(poll.nps - poll.redirectToStore)
                    )
                }
                else -> {
                    poll.redirectToStore
                }
            }

            return when {
                poll.activityCount < redirectToStore -> {
                    DataResult.Failure(Failure.CodeFailure(FailureCode.LOW_COUNT))
                }
                !poll.enableVoteStore -> {
                    DataResult.Failure(Failure.CodeFailure(FailureCode.DISABLE))
                }
                // A store proposal count of zero or more refuses with COUNT_PROTECTION.
                poll.activityCountWhenVoteStoreProposed >= 0 -> {
                    DataResult.Failure(Failure.CodeFailure(FailureCode.COUNT_PROTECTION))
                }
                // npsVote gates the store prompt only when NPS was already proposed and its
                // threshold comes first (nps < redirectToStore). With minVote 7, a vote of 6 gives
                // NPS_LEVEL.
                poll.activityCountWhenVoteNpsProposed >= 0 && poll.nps < poll.redirectToStore && poll.npsVote < minVote -> {
                    DataResult.Failure(Failure.CodeFailure(FailureCode.NPS_LEVEL))
                }
                else -> {
                    DataResult.Success(Unit)
                }
            }
        }

        /**
         * Unlike the NPS rules, the count is checked before the in-app timestamp, so the provider
         * runs only when every earlier check passes.
         */
        private suspend fun canDisplayVoteV2(
            poll: Poll,
            getTimestampWhenVoteStoreProposedFromInAppMsg: suspend () -> Long?
        ): DataResult<Unit, Failure> {
            when {
                // A closed or unset store window yields NOT_REGISTERED, which getVoteStoreMessage
                // turns into null so that no separate vote-store event is reported.
                !isVoteStoreWindowOpen(poll) -> {
                    return DataResult.Failure(Failure.CodeFailure(FailureCode.NOT_REGISTERED))
                }
                !poll.enableVoteStore -> {
                    return DataResult.Failure(Failure.CodeFailure(FailureCode.DISABLE))
                }
                !poll.areTimestampCompatibleWithProposal() -> {
                    return DataResult.Failure(Failure.CodeFailure(FailureCode.TIME_PROTECTION))
                }
                poll.activityCount < poll.redirectToStore -> {
                    return DataResult.Failure(Failure.CodeFailure(FailureCode.LOW_COUNT))
                }
                !isTimestampCompatibleWithVoteStoreProposal(poll, getTimestampWhenVoteStoreProposedFromInAppMsg) -> {
                    return DataResult.Failure(Failure.CodeFailure(FailureCode.TIME_PROTECTION))
                }
            }
            return DataResult.Success(Unit)
        }

        /**
         * Only a ReasonFailure supplies a detail for the report's key-value entry; success and
         * CodeFailure give null.
         */
        private fun getErrorKey(result: DataResult<Unit, Failure>): String? {
            return if (result is DataResult.Failure) {
                when (val error = result.error) {
                    is Failure.ReasonFailure -> {
                        error.detail
                    }
                    else -> {
                        null
                    }
                }
            } else {
                null
            }
        }

        /**
         * Without resources, success becomes an empty string and failures fall back to the raw
         * reason or code text. The ReasonFailure string here is fetched without the reason as a
         * format argument.
         */
        private fun getNpsMessage(resources: Resources? = null, result: DataResult<Unit, Failure>): String {
            return when (result) {
                is DataResult.Success -> {
                    resources?.getString(StringIds.nps_report_success) ?: ""
                }
                is DataResult.Failure -> {
                    when (val error = result.error) {
                        is Failure.ReasonFailure -> {
                            resources?.getString(StringIds.nps_report_vote_store_reason_failure) ?: error.reason
                        }
                        is Failure.CodeFailure -> {
                            resources?.getString(StringIds.nps_report_vote_store_code_failure, error.reasonCode.toString())
                                ?: error.reasonCode.toString()
                        }
                        else -> {
                            error.toString()
                        }
                    }
                }
            }
        }

        /**
         * Same mapping as getNpsMessage, but it uses the generic reason and code failure strings
         * and formats the reason into the text.
         */
        private fun getVoteNpsMessage(resources: Resources? = null, result: DataResult<Unit, Failure>): String {
            return when (result) {
                is DataResult.Success -> {
                    resources?.getString(StringIds.nps_report_success) ?: ""
                }
                is DataResult.Failure -> {
                    when (val error = result.error) {
                        is Failure.ReasonFailure -> {
                            resources?.getString(StringIds.nps_report_reason_failure, error.reason) ?: error.reason
                        }
                        is Failure.CodeFailure -> {
                            resources?.getString(StringIds.nps_report_code_failure, error.reasonCode.toString())
                                ?: error.reasonCode.toString()
                        }
                        else -> {
                            error.toString()
                        }
                    }
                }
            }
        }

        /**
         * Returns null only for a CodeFailure of NOT_REGISTERED, and getNpsAction uses that null
         * to skip the vote-store event.
         */
        private fun getVoteStoreMessage(resources: Resources? = null, result: DataResult<Unit, Failure>): String? {
            return when (result) {
                is DataResult.Success -> {
                    resources?.getString(StringIds.nps_report_success) ?: ""
                }
                is DataResult.Failure -> {
                    when (val error = result.error) {
                        is Failure.ReasonFailure -> {
                            resources?.getString(StringIds.nps_report_reason_failure, error.reason) ?: error.reason
                        }
                        is Failure.CodeFailure -> {
                            if (error.reasonCode == FailureCode.NOT_REGISTERED) {
                                null
                            } else {
                                val errorMessage = error.reasonCode.toString()
                                (resources?.getString(StringIds.nps_report_code_failure, errorMessage) ?: errorMessage)
                            }
                        }
                        else -> {
                            error.toString()
                        }
                    }
                }
            }
        }

        /**
         * The proposal to make for [poll], as the background fragment asks for it.
         */
        internal suspend fun checkNpsAndVoteProposal(
            poll: Poll,
            minimalVoteToAllowVoteAppProposal: Int,
            resources: Resources?,
            allowingNps: suspend () -> DataResult<Unit, Failure>,
            allowingVoteStore: suspend () -> DataResult<Unit, Failure>
        ): NpsAction = getNpsAction(poll, minimalVoteToAllowVoteAppProposal, resources, allowingNps, allowingVoteStore)

        /**
         * A provider is called only when its rule check passes, and its result then replaces the
         * success. A provider can therefore veto a proposal but never lift a refusal. With the
         * defaults, every provider succeeds and the in-app timestamp is absent, so that check
         * passes.
         */
        internal suspend fun getNpsAction(
            poll: Poll,
            minVote: Int = defaultVotePeriod,
            resources: Resources? = null,
            allowingNps: suspend () -> DataResult<Unit, Failure> = { DataResult.Success(Unit) },
            allowingVoteStore: suspend () -> DataResult<Unit, Failure> = { DataResult.Success(Unit) },
            getTimestampWhenVoteStoreProposedFromInAppMsg: suspend () -> Long? = { null }
        ): NpsAction {

            // Rule result first, then the NPS provider only on success.
            val resultNps =
                checkNpsProposalLegacy(poll, resources, getTimestampWhenVoteStoreProposedFromInAppMsg).let { result ->
                    if (result is DataResult.Success) {
                        allowingNps()
                    } else {
                        result
                    }
                }

            val resultVoteStore =
                checkVoteProposalInner(poll, minVote, getTimestampWhenVoteStoreProposedFromInAppMsg).let { result ->
                    if (result is DataResult.Success) {
                        allowingVoteStore()
                    } else {
                        result
                    }
                }

            // Reporting happens only with resources. The action event's value combines
            // getVoteNpsMessage of the NPS result with getNpsMessage of the store result, and both
            // events attach the store result's error detail.
            resources?.run {
                RepositoryLocator.reportSink
                    .addEvent(
                        Event.newBuilder()
                            .type(
                                getString(StringIds.nps_report_type)
                            )
                            .key(getString(StringIds.nps_report_key_action))
                            .value(
                                getString(
                                    StringIds.nps_report_action_value,
                                    getVoteNpsMessage(this, resultNps),
                                    getNpsMessage(this, resultVoteStore)
                                )
                            )
                            .addAnonymousToKvStore(
                                getString(
                                    StringIds.nps_report_kv_error_detail
                                ),
                                getErrorKey(resultVoteStore)
                            )
                            .build()
                    )
                // The vote-store event is skipped when the store result is NOT_REGISTERED.
                getVoteStoreMessage(this, resultVoteStore)?.let { voteStoreMessage ->
                    RepositoryLocator.reportSink
                        .addEvent(
                            Event.newBuilder()
                                .type(
                                    getString(StringIds.nps_report_type)
                                )
                                .key(getString(StringIds.nps_report_key_vote_store))
                                .value(voteStoreMessage)
                                .addAnonymousToKvStore(
                                    getString(
                                        StringIds.nps_report_kv_error_detail
                                    ),
                                    getErrorKey(resultVoteStore)
                                )
                                .build()
                        )
                }
            }

            // When both pass, the lower threshold wins: nps 10 and redirectToStore 20 give
            // SHOW_VOTE_NPS, while equal thresholds give SHOW_VOTE_STORE.
            return when {
                resultNps is DataResult.Success && resultVoteStore is DataResult.Success -> {
                    if (poll.nps < poll.redirectToStore) {
                        NpsAction.SHOW_VOTE_NPS
                    } else {
                        NpsAction.SHOW_VOTE_STORE
                    }
                }
                resultNps is DataResult.Success -> {
                    NpsAction.SHOW_VOTE_NPS
                }
                resultVoteStore is DataResult.Success -> {
                    NpsAction.SHOW_VOTE_STORE
                }
                else -> {
                    NpsAction.NO_ACTION
                }
            }
        }

        /**
         * npsDefaultId fixes a vote day inside a repeating period of npsProposalPeriodInDays days.
         * The window spans npsWindowInDays days starting at today's position in that period, with
         * days counted from the epoch as currentTimeMillis / MILLIS_PER_DAY. A non-positive period
         * or window keeps it closed.
         */
        private fun isVoteNpsWindowOpen(poll: Poll, resources: Resources? = null): Boolean {
            val dueDays = poll.npsProposalPeriodInDays
            if (dueDays <= 0) {
                return false
            }
            val petriodDays = poll.npsWindowInDays
            if (petriodDays <= 0) {
                return false
            }
            val currentDay = System.currentTimeMillis() / MILLIS_PER_DAY
            // abs folds negative ids into 0 to dueDays - 1; for example id -45 with a period of 30
            // gives 15.
            val voteDay = (abs(poll.npsDefaultId) % dueDays)
            resources?.run {
                RepositoryLocator.reportSink
                    .addEvent(
                        Event.newBuilder()
                            .type(
                                getString(StringIds.nps_report_type)
                            )
                            .key(getString(StringIds.nps_report_key_vote_day))
                            .value(voteDay.toString())
                            .addToKvStore(
                                getString(
                                    StringIds.nps_report_kv_current_day
                                ),
                                (currentDay % dueDays).toString()
                            )
                            .build()
                    )
            }

            // A window at least as long as the period covers every day.
            if (petriodDays >= dueDays) {
                return true
            }

            // The vote day must fall inside the window starting at today's position in the period,
            // which may wrap around the end of the period
            return if ((currentDay % dueDays) + petriodDays - 1 >= dueDays) {
                // Wrapped case: with period 30, window 7 and today at 26, the window covers 26..29
                // and 0..2, since (26 + 6) % 30 = 2. Vote day 1 is inside and vote day 15 is
                // outside.
                voteDay >= (currentDay % dueDays) || voteDay <= ((currentDay + petriodDays - 1) % dueDays)
            } else {
                // Straight case: with today at 10, the window covers 10..16, so vote day 15 is
                // inside.
                voteDay >= (currentDay % dueDays) && voteDay <= ((currentDay + petriodDays - 1) % dueDays)
            }
        }

        /**
         * Open only once voteStoreDate is non-negative, and a non-positive period means no end.
         * Otherwise the elapsed time must lie in 0..period inclusive; a 3-day period stays open
         * for 259,200,000 ms, and a date in the future gives a negative difference and stays
         * closed.
         */
        private fun isVoteStoreWindowOpen(poll: Poll): Boolean {
            val from = poll.voteStoreDate
            if (from < 0) {
                return false
            }
            val periodInDays = poll.voteProposalPeriodInDays
            if (periodInDays <= 0) {
                // Unlimited
                return true
            }

            val to = periodInDays * MILLIS_PER_DAY
            return System.currentTimeMillis() - from in 0..to
        }

        /**
         * A negative delay turns the protection off, and a null timestamp passes. Otherwise
         * strictly more than the delay must have elapsed, so a delay of 0 still needs a timestamp
         * in the past.
         */
        private suspend fun isTimestampCompatibleWithVoteStoreProposal(
            poll: Poll,
            getTimestampWhenVoteStoreProposedFromInAppMsg: suspend () -> Long?
        ): Boolean {
            val periodInDays = poll.protectingDelayBeforeNewProposalInDays
            if (periodInDays < 0) {
                return true
            }

            val to = periodInDays * MILLIS_PER_DAY
            return getTimestampWhenVoteStoreProposedFromInAppMsg()?.let { from ->
                System.currentTimeMillis() - from > to
            } ?: true
        }
    }

    /**
     * One-shot events for the screen, delivered through eventChannel.
     */
    internal sealed interface NpsEvent {
        /**
         * message is a string resource id and duration a Toast length, as SendNpsValidationAction
         * sends them.
         */
        data class ShowToastEvent(val message: Int, val duration: Int) : NpsEvent
        data object PromoteDialogLaunchPlayStoreEvent : NpsEvent
    }

    /**
     * Default providers that always succeed, leaving the decision to the rules alone.
     */
    class IsAppAllowingVoteStoreAction {
        suspend operator fun invoke(): DataResult.Success<Unit> {
            return DataResult.Success(Unit)
        }
    }

    class IsAppAllowingNpsAction {
        suspend operator fun invoke(): DataResult.Success<Unit> {
            return DataResult.Success(Unit)
        }
    }

    /**
     * Run when the promote dialog is accepted; the collector of nvpsScreenEvents receives the
     * event.
     */
    class SendPromoteAction(private val viewModel: NpsViewModel) {

        suspend operator fun invoke() {
            viewModel.eventChannel.send(NpsEvent.PromoteDialogLaunchPlayStoreEvent)
        }
    }

    /**
     * Turns the decided action into a UI step. Any other action, including NO_ACTION, frees the
     * NPS lock for the owner id. observePoll invokes it on the main dispatcher.
     */
    class ObservePollHandler(private val pollAction: NpsAction, private val viewModel: NpsViewModel) {

        suspend operator fun invoke() {
            when (pollAction) {
                NpsAction.SHOW_VOTE_NPS -> viewModel.showNpsDialog()
                NpsAction.SHOW_VOTE_STORE -> viewModel.showNpsPromoteDialogFragment()
                else -> viewModel.releaseNpsLock()
            }
        }

    }

    /**
     * Supplies the store-proposal timestamp kept by VoteStore for the in-app check. The return
     * type is non-null, so through this path the null-passes branch is never taken.
     */
    class ObservePollFetch(private val viewModel: NpsViewModel) {

        suspend operator fun invoke(): Long {
            return VoteStore.getVoteTimestamp(viewModel.getAppContext())
        }

    }

    /**
     * Fallbacks installed by listenToLivePoll when no provider is passed; both always succeed.
     */
    class ListenToLivePoll3Action {
        suspend operator fun invoke() = DataResult.Success(Unit)
    }

    class ListenToLivePoll4Action {
        suspend operator fun invoke() = DataResult.Success(Unit)
    }


    /**
     * Records the vote first, then locks the NPS group for the APP target, then queues the
     * confirmation toast.
     */
    class SendNpsValidationAction(private val rate: Int, private val improvement: String, private val viewModel: NpsViewModel) {

        suspend operator fun invoke() {
            // save vote!!
            CheckModuleLocator.instance.sendPollCallback(PollCallback.newBuilder().nps(rate, improvement).build())

            AppLockTarget.APP.lock(group = ResourceGroupOne.nps_lock_group)

            // send a confirm popup to user
            viewModel.eventChannel.send(NpsEvent.ShowToastEvent(StringIds.nps_vote_confirmation, Toast.LENGTH_LONG))
        }
    }

    /**
     * Installed by observePoll when the repository has pending data. As a ReasonFailure it refuses
     * the store prompt even when the rules pass, and its detail is what getErrorKey reports.
     */
    class OverriddenIsAppAllowingVoteStoreAction {
        suspend operator fun invoke(): DataResult<Unit, Failure> = DataResult.Failure(Failure.ReasonFailure("use_iam"))
    }

    /**
     * Lets a Flow<GroupLockStatus> be collected straight into handlePromoteLock.
     */
    class VoteLockStatusCollector(private val viewModel: NpsViewModel) : FlowCollector<GroupLockStatus> {
        override suspend fun emit(value: GroupLockStatus) {
            handleLockStatus(value)
        }

        private suspend fun handleLockStatus(groupLockStatus: GroupLockStatus) = viewModel.handlePromoteLock(groupLockStatus)
    }


    /**
     * Lets a Flow<GroupLockStatus> be collected straight into handleNpsLock.
     */
    class NpsLockStatusCollector(private val viewModel: NpsViewModel) : FlowCollector<GroupLockStatus> {
        override suspend fun emit(value: GroupLockStatus) {
           handleLockStatus(value)
        }

        private suspend fun handleLockStatus(groupLockStatus: GroupLockStatus) = viewModel.handleNpsLock(groupLockStatus)
    }

    // Checked before showing the NPS popup
    private var npsDelayProvider: (suspend () -> DataResult<Unit, Failure>) = IsAppAllowingNpsAction()::invoke

    // VoteStore provider given to listenToLivePoll
    private var voteStoreDelayProvider: (suspend () -> DataResult<Unit, Failure>) = IsAppAllowingVoteStoreAction()::invoke

    // Poll data last fetched from the repository
    internal var pollLiveData: LiveData<Poll?>? = null

    /**
     * voteStoreScenario of the last observed poll, reset to null by a null poll; it chooses which
     * promote flag showNpsPromoteDialogFragment raises.
     */
    private var voteScenario: Int? = null

    /**
     * These jobs collect lock status while a show method waits for the group to be released; the
     * handlers cancel them and set them to null once a non-RESERVED status arrives.
     */
    private var npsJob: Job? = null
    private var promoteJob: Job? = null

    /**
     * A BUFFERED channel lets senders go on without a collector until the buffer fills.
     * receiveAsFlow hands each event to a single collector, and events are not replayed.
     */
    private val eventChannel = Channel<NpsEvent>(Channel.BUFFERED)
    private val eventFlow = eventChannel.receiveAsFlow()

    /**
     * The UI reads these flags through read-only StateFlow getters; the show methods and the
     * dialog listeners write them.
     */
    private val _npsPromoteVisibility = MutableStateFlow(false)
    private val _npsDialogVisibility = MutableStateFlow(false)
    private val _voteStoreDialogVisibility = MutableStateFlow(false)
    private val _promoteStoreVisibility = MutableStateFlow(false)

    /**
     * Listener for the dialog behind npsDialogVisibility. Accepting swaps to the survey while
     * keeping the lock; dismissing records the cancel and frees the lock.
     */
    private val onNpsPromoteDialogListener = object : NpsPromoteListener {
        override fun onAccept() {
            _npsDialogVisibility.value = false
            _voteStoreDialogVisibility.value = true
        }

        override fun onDismiss() {
            CheckTimeDataLocator.dataRepository.addPollCallback(
                PollCallback.newBuilder().npsPopupCancel().build()
            )
            LockServiceLocator.lockService.free(ResourceGroupOne.nps_lock_group, ResourceGroupOne.npsLockOwnerId)
            _npsDialogVisibility.value = false
        }
    }

    /**
     * Listener for the dialog behind promoteStoreVisibility. Accepting queues the store event and
     * hides the dialog without freeing the lock here; dismissing records the redirect cancel and
     * frees the lock.
     */
    private val onPromoteDialogListener = object : NpsPromoteListener {
        override fun onAccept() {
            viewModelScope.launch { SendPromoteAction(this@NpsViewModel)() }
            _promoteStoreVisibility.value = false
        }

        override fun onDismiss() {
            CheckTimeDataLocator.dataRepository.addPollCallback(
                PollCallback.newBuilder().redirectToStoreCancel().build()
            )
            LockServiceLocator.lockService.free(ResourceGroupOne.nps_lock_group, ResourceGroupOne.npsLockOwnerId)
            _promoteStoreVisibility.value = false
        }
    }

    /**
     * Listener for the survey behind voteStoreDialogVisibility: a score goes to submitComment, and
     * dismissal goes to cancelNpsScreen.
     */
    private val onNpsScoreDialogListener = object : NpsSurveyListener {
        override fun onScoreSubmitted(
            score: Int,
            comment: String
        ) {
            submitComment(score, comment)
        }

        override fun onDismiss() {
            cancelNpsScreen()
        }
    }

    /**
     * Application context, used for report strings and by ObservePollFetch.
     */
    internal fun getAppContext(): Context {
        return getApplication<Application>().applicationContext
    }

    /**
     * Each call replaces the cached live data with the repository's current one and returns it.
     */
    internal fun fetchPollLiveData(): LiveData<Poll?> {
        pollLiveData = CheckTimeDataLocator.dataRepository.getPollLiveData()
        return pollLiveData!!
    }

    /**
     * RESERVED returns before the cancel, so the wait continues. FREE retries with
     * waitForLockReleased false, so no second wait is started. Any other status is reported as
     * refused, and both of these cases then stop the wait.
     */
    private fun handleNpsLock(groupLockStatus: GroupLockStatus) {
        when (groupLockStatus.status) {
            LockStatus.RESERVED -> return
            LockStatus.FREE -> {
                showNpsDialog(false)
            }
            else -> {
                RepositoryLocator.reportSink
                    .addEvent(
                        Event.newBuilder()
                            .type(
                                getAppContext().getString(StringIds.nps_report_type)
                            )
                            .key(getAppContext().getString(StringIds.nps_report_key_nps_lock_refused))
                            .build()
                    )
            }
        }

        npsJob?.cancel()
        npsJob = null
    }

    /**
     * Same handling as handleNpsLock, but for the promote dialog and promoteJob.
     */
    private fun handlePromoteLock(groupLockStatus: GroupLockStatus) {
        when (groupLockStatus.status) {
            LockStatus.RESERVED -> return
            LockStatus.FREE -> {
                showNpsPromoteDialogFragment(false)
            }
            else -> {
                RepositoryLocator.reportSink
                    .addEvent(
                        Event.newBuilder()
                            .type(
                                getAppContext().getString(StringIds.nps_report_type)
                            )
                            .key(getAppContext().getString(StringIds.nps_report_key_promote_lock_refused))
                            .build()
                    )
            }
        }

        promoteJob?.cancel()
        promoteJob = null
    }

    /**
     * A null poll only clears voteScenario. Otherwise the rules and providers run on the IO
     * dispatcher, and pending repository data swaps in the vote-store provider that always
     * refuses.
     */
    private suspend fun observePoll(poll: Poll?, minVote: Int) {
        voteScenario = poll?.voteStoreScenario

        poll?.let {
            withContext(Dispatchers.IO) {
                val allowingVoteStore = when {
                    CheckTimeDataLocator.dataRepository.hasPendingData() == true -> {
                        OverriddenIsAppAllowingVoteStoreAction()::invoke
                    }
                    else -> {
                        voteStoreDelayProvider
                    }
                }

                val result = getNpsAction(
                    poll = poll,
                    minVote = minVote,
                    resources = getAppContext().resources,
                    allowingNps = npsDelayProvider,
                    allowingVoteStore = allowingVoteStore,
                    getTimestampWhenVoteStoreProposedFromInAppMsg = ObservePollFetch(this@NpsViewModel)::invoke
                )

                // The action is applied back on the main dispatcher, where it can touch the lock
                // and start viewModelScope jobs.
                withContext(Dispatchers.Main) { ObservePollHandler(result, this@NpsViewModel)() }
            }
        }
    }

    internal val npsPromoteVisibility: StateFlow<Boolean>
        get() {
            return _npsPromoteVisibility.asStateFlow()
        }

    internal val npsSurveyListener: NpsSurveyListener
        get() {
            return onNpsScoreDialogListener
        }

    internal val npsPromoteListener: NpsPromoteListener
        get() {
            return onNpsPromoteDialogListener
        }

    internal val promoteListener: NpsPromoteListener
        get() {
            return onPromoteDialogListener
        }

    /**
     * Hides the survey first, then records the vote and queues the confirmation in viewModelScope.
     */
    private fun submitComment(score: Int, comment: String) {
        _voteStoreDialogVisibility.value = false
        viewModelScope.launch { SendNpsValidationAction(score, comment, this@NpsViewModel)() }
    }

    /**
     * Takes the NPS lock and raises the dialog flag on success. If the lock is held by another
     * user id or group and waiting is allowed, it collects the group's lock status in npsJob until
     * handleNpsLock sees a non-RESERVED status. Every other failure is reported as a refusal.
     */
    internal open fun showNpsDialog(waitForLockReleased: Boolean = true) {
        val status = LockServiceLocator.lockService.lock(ResourceGroupOne.nps_lock_group, ResourceGroupOne.npsLockOwnerId)
        if (status.success) {
            _npsDialogVisibility.value = true
        } else {
            if (waitForLockReleased && (status.errorCode == LockResponse.LockError.NOT_ALLOWED_FOR_THIS_USER_ID || status.errorCode == LockResponse.LockError.NOT_ALLOWED_BY_OTHER_GROUP)) {
                npsJob = viewModelScope.launch {
                    LockServiceLocator.lockService.getCurrentLockStatusLiveData(ResourceGroupOne.nps_lock_group)
                        .asFlow()
                        .collect {
                            handleNpsLock(it)
                        }
                }
            } else {
                RepositoryLocator.reportSink
                    .addEvent(
                        Event.newBuilder()
                            .type(
                                getAppContext().getString(StringIds.nps_report_type)
                            )
                            .key(getAppContext().getString(StringIds.nps_report_key_nps_lock_refused))
                            .build()
                    )
            }
        }
    }

    internal open fun showNpsPromoteDialogFragment(waitForLockReleased: Boolean = true) {
        val status = LockServiceLocator.lockService.lock(ResourceGroupOne.nps_lock_group, ResourceGroupOne.npsLockOwnerId)
        if (status.success) {
            // A voteScenario of 0 raises the promote-store dialog directly; null or any other
            // value raises the NPS promote dialog.
            if (voteScenario == null || voteScenario != 0) {
                _npsPromoteVisibility.value = true
            } else {
                _promoteStoreVisibility.value = true
            }
        } else {
            if (waitForLockReleased && (status.errorCode == LockResponse.LockError.NOT_ALLOWED_FOR_THIS_USER_ID || status.errorCode == LockResponse.LockError.NOT_ALLOWED_BY_OTHER_GROUP)) {
                promoteJob = viewModelScope.launch {
                    LockServiceLocator.lockService.getCurrentLockStatusLiveData(ResourceGroupOne.nps_lock_group)
                        .asFlow()
                        .collect {
                            handlePromoteLock(it)
                        }
                }
            } else {
                RepositoryLocator.reportSink
                    .addEvent(
                        Event.newBuilder()
                            .type(
                                getAppContext().getString(StringIds.nps_report_type)
                            )
                            .key(getAppContext().getString(StringIds.nps_report_key_promote_lock_refused))
                            .build()
                    )
            }
        }
    }

    /**
     * A single event stream; with receiveAsFlow, several collectors would split the events among
     * them.
     */
    internal val nvpsScreenEvents: Flow<NpsEvent>
        get() {
            return eventFlow
        }

    internal val voteStoreDialogVisibility: StateFlow<Boolean>
        get() {
            return _voteStoreDialogVisibility.asStateFlow()
        }

    internal val promoteStoreVisibility: StateFlow<Boolean>
        get() {
            return _promoteStoreVisibility.asStateFlow()
        }

    internal val npsDialogVisibility: StateFlow<Boolean>
        get() {
            return _npsDialogVisibility.asStateFlow()
        }

    /**
     * Suspends for as long as the poll live data is collected, so the caller's coroutine scope
     * bounds it. The providers are set before collection so that every observePoll uses them, and
     * null providers become ones that always succeed. Emissions are handled one at a time.
     */
    suspend fun listenToLivePoll(
        minVote: Int,
        npsDelayProvider: (suspend () -> DataResult<Unit, Failure>)? = null,
        voteStoreDelayProvider: (suspend () -> DataResult<Unit, Failure>)? = null
    ) {
        this.npsDelayProvider = npsDelayProvider ?: ListenToLivePoll3Action()::invoke
        this.voteStoreDelayProvider = voteStoreDelayProvider ?: ListenToLivePoll4Action()::invoke

        CheckTimeDataLocator.dataRepository.getPollLiveData()
            .asFlow().collect {
                observePoll(it, minVote)
            }
    }

    /**
     * Records the screen cancel, frees the lock and hides the survey.
     */
    private fun cancelNpsScreen() {
        CheckTimeDataLocator.dataRepository.addPollCallback(
            PollCallback.newBuilder().npsScreenCancel().build()
        )
        LockServiceLocator.lockService.free(ResourceGroupOne.nps_lock_group, ResourceGroupOne.npsLockOwnerId)
        _voteStoreDialogVisibility.value = false
    }

    /**
     * Frees the NPS lock for the owner id; ObservePollHandler calls it when no proposal is made.
     */
    internal fun releaseNpsLock() {
        LockServiceLocator.lockService.free(ResourceGroupOne.nps_lock_group, ResourceGroupOne.npsLockOwnerId)
    }
}
