/*
 * Runs a fragment with no UI of its own that picks between an NPS poll dialog, a promote dialog
 * and the Play in-app review flow whenever the view model publishes a poll. The poll observer asks
 * NpsViewModel.checkNpsAndVoteProposal for a decision off the main thread, passing the overridable
 * allow hooks, then acts on that decision on the main thread. Every path that shows UI first takes
 * the shared NPS lock for Resources2.Menu.t0. The lock is released with free when the flow ends
 * without showing anything, and with done after a dialog is dismissed or the review flow returns.
 * If another owner holds the lock, the fragment can watch the lock status LiveData and retry once
 * when that lock becomes FREE.
 */
package com.dalrera.android.services.core.ui.nps

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.dalrera.android.services.common.api.data.DataResult
import com.dalrera.android.services.common.api.data.Event
import com.dalrera.android.services.common.api.data.GroupLockStatus
import com.dalrera.android.services.common.api.data.LockResponse
import com.dalrera.android.services.common.api.data.LockStatus
import com.dalrera.android.services.common.api.data.Poll
import com.dalrera.android.services.common.api.data.PollCallback
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.resources6.CheckTimeDataLocator
import app.resources6.RepositoryLocator
import locator.RepositoryResults
import org.slf4j.LoggerFactory
import app.resources2.ResourceIds
import app.common.Resources2
import app.result.Failure
import result.NpsAction as NpsEvent
import kotlin.jvm.JvmStatic

/**
 * Background [Fragment] hosting logic and disambiguation between POLL and NPS.
 *
 *
 * It declares a [NpsDialogFragment] instance creation.
 * It declares a [NpsPromoteDialogFragment] instance creation.
 */
open class NpsBackgroundFragment : Fragment() {

    /**
     * Scoped to this fragment; onAttach subscribes to its poll LiveData and onDetach unsubscribes.
     */
    private val pollViewModel: NpsViewModel by viewModels()

    /**
     * Kept only so removeLockStatusObserver can detach lockStatusObserver from the same LiveData
     * instance it was attached to.
     */
    private var lockStatusData: LiveData<GroupLockStatus>? = null

    /**
     * Both dialog references are set by the show methods and cleared in onPause, so onPause only
     * dismisses and marks done the dialogs this instance opened.
     */
    private var npsDialog: DialogFragment? = null
    private var promoteDialog: DialogFragment? = null

    /**
     * Return an instance of [NpsDialogFragment] to use for ui Nps display
     *
     * @return an instance of [NpsDialogFragment]
     */
    open fun createNpsDialog(): NpsDialogFragment {
        return NpsDialogFragment.newInstance()
    }

    /**
     * Return an instance of [NpsPromoteDialogFragment]
     *
     * @return an instance of [NpsPromoteDialogFragment]
     */
    open fun createPromoteDialog(): NpsPromoteDialogFragment {
        return NpsPromoteDialogFragment.newInstance()
    }

    /**
     * Tells whether the app allows the NPS flow.
     *
     * @return a [DataResult.Success] by default.
     */
    open suspend fun isAppAllowingNps(): DataResult<Unit, out Failure> {
        // A subclass can override this to veto the NPS flow; it is passed as a function reference
        // into the decision made inside the IO coroutine.
        return DataResult.Success(Unit)
    }

    /**
     * Tells whether the app allows the Store vote flow.
     *
     * @return a [DataResult.Success] by default.
     */
    open suspend fun isAppAllowingVoteStore(): DataResult<Unit, out Failure> {
        // Same contract as isAppAllowingNps, but for the store vote proposal.
        return DataResult.Success(Unit)
    }

    //region Private utils

    private fun freeLock() {
        // Ends the flow without showing any UI, using the same menu and owner id as the lock
        // calls.
        RepositoryResults.lockService().free(Resources2.Menu.t0, ResourceIds.ResourceGroupOne.npsLockOwnerId)
    }

    private fun removeLockStatusObserver() {
        lockStatusData?.removeObserver(lockStatusObserver)
        lockStatusData = null
    }

    /**
     * Returns null when the fragment is not attached, so callers store null and onPause skips that
     * dialog.
     */
    private fun showDialogFragment(dialog: DialogFragment, tag: String): DialogFragment? {
        if (!isAdded) return null

        // Any fragment already under the same tag is removed in the same transaction that shows
        // the new dialog, so at most one dialog per tag remains after a repeated call.
        val transaction = parentFragmentManager.beginTransaction()
        parentFragmentManager.findFragmentByTag(tag)?.let {
            transaction.remove(it)
        }
        // The dialog goes on the parent's back stack, so Back pops this transaction.
        transaction.addToBackStack(null)
        dialog.show(transaction, tag)

        return dialog
    }

    //endregion.

    //region Overridden fragment methods

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The fragment is the lifecycle owner, so the observer only fires while the fragment is
        // started.
        pollViewModel.fetchPollLiveData().observe(this, pollObserver)
    }

    override fun onDetach() {
        super.onDetach()

        // pollLiveData may be null, so the removal is skipped in that case.
        val liveData = pollViewModel.pollLiveData
        liveData?.removeObserver(pollObserver)
    }

    override fun onPause() {
        super.onPause()

        // Only a visible dialog is dismissed and gets done called; a dialog that was created but
        // is not visible is simply forgotten.
        npsDialog?.let {
            if (it.isVisible) {
                it.dismiss()
                RepositoryResults.lockService().done(Resources2.Menu.t0, ResourceIds.ResourceGroupOne.npsLockOwnerId)
            }
        }
        npsDialog = null

        promoteDialog?.let {
            if (it.isVisible) {
                it.dismiss()
                RepositoryResults.lockService().done(Resources2.Menu.t0, ResourceIds.ResourceGroupOne.npsLockOwnerId)
            }
        }
        promoteDialog = null
    }

    //endregion

    /**
     * Show Nps polling dialog.
     * If popup is already displayed it will be dismiss before.
     */
    open fun showNpsDialogFragment(lockForOur: Boolean = true) {
        // The lock must be held before the dialog is shown. The two LockError codes below mean the
        // lock is refused because of another owner, and only those codes lead to waiting.
        val lockResponse = RepositoryResults.lockService().lock(Resources2.Menu.t0, ResourceIds.ResourceGroupOne.npsLockOwnerId)
        if (lockResponse.success) {
            npsDialog = showDialogFragment(createNpsDialog(), TAG_NPS_DIALOG)
        } else if (lockForOur && (lockResponse.errorCode == LockResponse.LockError.NOT_ALLOWED_FOR_THIS_USER_ID || lockResponse.errorCode == LockResponse.LockError.NOT_ALLOWED_BY_OTHER_GROUP)) {
            // Waits for the current lock holder to change status. lockStatusObserver retries with
            // lockForOur = false, so a second refusal is logged instead of starting another wait.
            lockStatusData = RepositoryResults.lockService().getCurrentLockStatusLiveData(Resources2.Menu.t0)
            lockStatusData?.observe(this, lockStatusObserver)
        } else {
            // Reached on any other refusal, or on the retry; the event is logged only when a
            // context is still available.
            context?.let {
                RepositoryLocator.eventRepository().logEvent(Event.newBuilder()
                    .type(it.getString(ResourceIds.StringIds.npsLockEventType))
                    .key(it.getString(ResourceIds.StringIds.npsLockEventKey))
                    .build())
            }
        }
    }

    /**
     * Show Nps promote for polling dialog
     * If popup is already displayed it will be dismiss before.
     */
    open fun showPromoteDialog() {
        promoteDialog = showDialogFragment(createPromoteDialog(), TAG_PROMOTE_DIALOG)
    }

    /**
     * Start flow code in order to vote app in Store.
     */
    open fun requestInAppReview() {
        // requireContext throws if the fragment is detached when this is called.
        val manager = ReviewManagerFactory.create(requireContext())
        val request = manager.requestReviewFlow()

        request.addOnCompleteListener { requestReviewTask ->
            onReviewFlowRequested(requestReviewTask, manager)
        }
    }

    //region Observers

    private val lockStatusObserver: Observer<GroupLockStatus?> = Observer { conflictOwner ->
        if (conflictOwner != null && conflictOwner.status != null && conflictOwner.status != LockStatus.RESERVED) {
            // RESERVED and null statuses keep the observer waiting. FREE triggers one retry. Any
            // other status is logged and ends the wait.
            if (conflictOwner.status == LockStatus.FREE) {
                showNpsDialogFragment(lockForOur = false)
            } else {
                context?.let {
                    RepositoryLocator.eventRepository().logEvent(Event.newBuilder()
                        .type(it.getString(ResourceIds.StringIds.npsLockEventType))
                        .key(it.getString(ResourceIds.StringIds.npsLockEventKey))
                        .build())
                }
            }
            // Runs after the retry or the log, so the observer handles a single non-RESERVED
            // status and then detaches.
            removeLockStatusObserver()
        }
    }

    /**
     * For each non-null poll, this computes an NpsEvent and routes it. Any event other than the
     * two show cases frees the lock.
     */
    private var pollObserver: Observer<Poll?> = Observer { poll ->
        poll?.let {

            // Falls back to 7 when no arguments exist or createArguments skipped the key because
            // the value was out of range.
            val minVote = arguments?.getInt(MIN_VOTE_KEY, 7) ?: 7
            val res = resources
            // The decision runs on Dispatchers.IO. Fragment and dialog calls are made only after
            // switching back to Main below.
            lifecycleScope.launch(Dispatchers.IO) {
                val event = NpsViewModel.checkNpsAndVoteProposal(
                    poll = it,
                    minimalVoteToAllowVoteAppProposal = minVote,
                    res,
                    ::isAppAllowingNps,
                    ::isAppAllowingVoteStore
                )
                withContext(Dispatchers.Main) {
                    // SHOW_VOTE_NPS goes through showNpsDialogFragment, which can wait for the
                    // lock. SHOW_VOTE_STORE takes the lock in handlePollVote, which does nothing
                    // if the lock is refused.
                    when (event) {
                        NpsEvent.SHOW_VOTE_NPS -> showNpsDialogFragment()
                        NpsEvent.SHOW_VOTE_STORE -> handlePollVote(it)
                        else -> freeLock()
                    }
                }
            }

        }
    }

    open fun handlePollVote(poll: Poll) {
        val lockResponse = RepositoryResults.lockService().lock(Resources2.Menu.t0, ResourceIds.ResourceGroupOne.npsLockOwnerId)
        if (lockResponse.success) {
            // voteStoreScenario 0 selects the in-app promote dialog. Any other value opens the
            // Play review flow directly.
            if (poll.voteStoreScenario == 0) {
                showPromoteDialog()
            } else {
                requestInAppReview()
            }
        }
    }

    private fun onReviewFlowRequested(requestReviewTask: Task<ReviewInfo>, manager: ReviewManager) {
        // After a successful request the review is launched only if an activity is present;
        // otherwise the lock is freed so it is not left held.
        if (requestReviewTask.isSuccessful) {
            // We can get the ReviewInfo object
            val reviewInfo = requestReviewTask.getResult()
            activity?.let {
                val launchTask: Task<Void> = manager.launchReviewFlow(it, reviewInfo)
                launchTask.addOnCompleteListener { launchReviewTask ->
                    onReviewFlowLaunched(launchReviewTask)
                }
            } ?: RepositoryResults.lockService().free(Resources2.Menu.t0, ResourceIds.ResourceGroupOne.npsLockOwnerId)
        } else {
            // The lock is freed before the error is logged, so the lock is released even when no
            // activity exists and nothing is logged.
            RepositoryResults.lockService().free(Resources2.Menu.t0, ResourceIds.ResourceGroupOne.npsLockOwnerId)
            activity?.let {
                RepositoryLocator.eventRepository().logEvent(
                    Event.newBuilder()
                        .typeError()
                        .key(it.getString(ResourceIds.StringIds.requestReviewErrorKey))
                        .value(requestReviewTask.exception.toString())
                        .addToKvStore(requestReviewTask.exception)
                        .build()
                )
            }
        }
    }

    private fun onReviewFlowLaunched(launchReviewTask: Task<Void>) {
        // Called for both success and failure of the launch, so the lock is always marked done
        // once the flow returns.
        RepositoryResults.lockService().done(Resources2.Menu.t0, ResourceIds.ResourceGroupOne.npsLockOwnerId)
        // Only a successful launch task sends the redirectToStore poll callback; a failure is
        // logged under launchReviewErrorKey.
        if (launchReviewTask.isSuccessful) {
            CheckTimeDataLocator.pollRepository().sendPollCallback(PollCallback.newBuilder().redirectToStore().build())
        } else {
            activity?.let {
                RepositoryLocator.eventRepository().logEvent(
                    Event.newBuilder()
                        .typeError()
                        .key(it.getString(ResourceIds.StringIds.launchReviewErrorKey))
                        .value(launchReviewTask.exception.toString())
                        .addToKvStore(launchReviewTask.exception)
                        .build()
                )
            }
        }
    }

    //endregion

    companion object {

        //
        // Protected
        //

        protected const val MIN_VOTE_KEY = "bki_min_vote"

        //
        // Privates
        //

        private val LOGGER = LoggerFactory.getLogger(NpsBackgroundFragment::class.java)

        /**
         * Both tags are used by showDialogFragment to find and replace an earlier instance of the
         * same dialog.
         */
        private const val TAG_NPS_DIALOG = "dalrera_poll_nps_dialog"

        private const val TAG_PROMOTE_DIALOG = "dalrera_poll_promote_dialog"

        @JvmStatic
        fun newInstance(minVoteMark: Int = 7): NpsBackgroundFragment {
            // The default mark 7 matches the fallback read in pollObserver.
            return NpsBackgroundFragment().apply {
                arguments = createArguments(minVoteMark)
            }
        }

        /**
         * Create a new instance of [Bundle] that can be set after calling [Fragment.setArguments].
         *
         * @param minVoteMark allow to choose which mark is the minimal for vote to Appstore flow to be executed.
         * @return a new instance of [Bundle] to set as [Fragment] arguments.
         */
        fun createArguments(minVoteMark: Int = 7): Bundle {
            return Bundle().apply {
                // Values outside 0..10 leave the bundle empty. For example, createArguments(12)
                // stores nothing, so pollObserver uses 7, while createArguments(0) stores 0.
                if ((minVoteMark in 0..10)) {
                    putInt(MIN_VOTE_KEY, minVoteMark)
                }
            }
        }
    }
}
