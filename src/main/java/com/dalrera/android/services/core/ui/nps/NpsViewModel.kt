package com.dalrera.android.services.core.ui.nps

import android.widget.Toast
import androidx.lifecycle.ViewModel
import com.dalrera.android.services.common.api.data.DataResult
import com.dalrera.android.services.common.api.data.GroupLockStatus
import com.dalrera.android.services.common.api.data.PollCallback
import com.dalrera.android.services.common.helper.VoteStore
import kotlinx.coroutines.flow.FlowCollector
import locator.AppLockTarget
import locator.CheckModuleLocator
import app.result.Failure
import poll.PollAction
import resources.R.ResourceGroupOne
import resources.R.StringIds

/**
 * ViewModel for the NPS component
 */
private class NpsViewModel : ViewModel() {

    /**
     * Always succeeds; no condition is checked.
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

    class SendPromoteAction(private val viewModel: NpsViewModel) {

        suspend operator fun invoke() {
            viewModel.eventChannel.send(NpsEvent.PromoteDialogLaunchPlayStoreEvent)
        }
    }

    class ObservePollHandler(private val pollAction: PollAction, private val viewModel: NpsViewModel) {

        suspend operator fun invoke() {
            // Only SHOW_VOTE_NPS and SHOW_VOTE_STORE open a dialog; every other action releases
            // the app lock instead.
            when (pollAction) {
                PollAction.SHOW_VOTE_NPS -> viewModel.showNpsDialog()
                PollAction.SHOW_VOTE_STORE -> viewModel.showVoteStoreDialog()
                else -> viewModel.releaseAppLock()
            }
        }

    }

    class ObservePollFetch(private val viewModel: NpsViewModel) {

        suspend operator fun invoke(): Long {
            return VoteStore.getPollTimestamp(viewModel.context)
        }

    }

    class ListenToLivePoll3Action {
        suspend operator fun invoke() = DataResult.Success(Unit)
    }

    class ListenToLivePoll4Action {
        suspend operator fun invoke() = DataResult.Success(Unit)
    }


    /**
     * Rate and improvement go into the callback unchanged; no range or empty check is made here.
     */
    class SendNpsValidationAction(private val rate: Int, private val improvement: String, private val viewModel: NpsViewModel) {

        suspend operator fun invoke() {
            // save vote!!
            CheckModuleLocator.instance.sendPollCallback(PollCallback.newBuilder().nps(rate, improvement).build())

            // Runs only after the poll callback was sent, so if sending throws, the group is not
            // locked and no toast is shown.
            AppLockTarget.APP.lock(group = ResourceGroupOne.nps_lock_group)

            // send a confirm popup to user
            viewModel.eventChannel.send(NpsEvent.ShowToastEvent(StringIds.nps_vote_confirmation, Toast.LENGTH_LONG))
        }
    }

    class OverriddenIsAppAllowingVoteStoreAction {
        /**
         * Always fails with reason "use_iam", unlike the plain allow actions, which always
         * succeed.
         */
        suspend operator fun invoke(): DataResult<Unit, Failure> = DataResult.Failure(Failure.ReasonFailure("use_iam"))
    }

    /**
     * Forwards each emitted status to the vote handler; NpsLockStatusCollector does the same for
     * the NPS handler.
     */
    class VoteLockStatusCollector(private val viewModel: NpsViewModel) : FlowCollector<GroupLockStatus> {
        override suspend fun emit(value: GroupLockStatus) {
            handleLockStatus(value)
        }

        private suspend fun handleLockStatus(groupLockStatus: GroupLockStatus) = viewModel.observeLockStatusForVote(groupLockStatus)
    }


    class NpsLockStatusCollector(private val viewModel: NpsViewModel) : FlowCollector<GroupLockStatus> {
        override suspend fun emit(value: GroupLockStatus) {
           handleLockStatus(value)
        }

        private suspend fun handleLockStatus(groupLockStatus: GroupLockStatus) = viewModel.observeLockStatusForNps(groupLockStatus)
    }


}
