package com.dalrera.android.services.core.ui.nps

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import compat.findActivity
import app.resources2.ResourceIds
import app.resources6.CheckTimeDataLocator
import locator.LocalServicesLogger
import app.resources6.RepositoryLocator
import app.result.Failure
import com.dalrera.android.services.common.api.data.DataResult
import com.dalrera.android.services.common.api.data.Event
import com.dalrera.android.services.common.api.data.PollCallback
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import kotlinx.coroutines.launch
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * Nps background node which contains all background capacity needed to request/dismiss a vote or a nps comment or open a store page to leave a note in it.
 * The composable needs to be placed at a specific location, ideally the user is already logged and the derivative state is not null.
 * Default UI is provided for each nps action but all of them can be overwritten via specific composable content.
 * Example:
 * ```
 *  if (derivativeState == UNLOCKED) {
 *       NpsBackground(
 *           title = "SDR Methode 2"
 *       )
 *   }
 * ```
 * @param title optional title for each triggered action
 * @param voteCount minimum count of nps event triggered since last vote to ask a new vote (NPS system)
 * @param npsVote suspend call to host note value triggered by user in nps interface
 * @param promoteVote suspend call to host note value triggered by user in promote interface
 * @param npsContent Composable emitted when nps app interface has to be requested
 * @param promoteContent Composable emitted when promotion interface for nps app has to be requested
 * @param surveyContent Composable emitted when redirection on playstore has refused by user in promotion interface
 */
@Composable
fun NpsBackground(
    title: String? = null,
    voteCount: Int = 7,
    npsVote: (suspend () -> DataResult<Unit, Failure>)? = null,
    promoteVote: (suspend () -> DataResult<Unit, Failure>)? = null,
    npsContent: @Composable (NpsPromoteListener) -> Unit = { npsPromoteListener: NpsPromoteListener ->
        NpsDialog(modifier = Modifier, callback = npsPromoteListener, title = title)
    },
    promoteContent: @Composable (NpsPromoteListener) -> Unit = { npsSurveyListener: NpsPromoteListener ->
        NpsPromoteDialog(modifier = Modifier, callback = npsSurveyListener, title = title)
    },
    surveyContent: @Composable (NpsSurveyListener) -> Unit = { npsSurveyListener: NpsSurveyListener ->
        run { NpsScreenDialog(modifier = Modifier, callback = npsSurveyListener, title = title) }
    }
) {

    // Captured once and handed to NpsEventHandler below, so store redirects and toasts use the
    // context of the first composition.
    val context = LocalContext.current

    // Scoped to the nearest ViewModelStoreOwner, so the visibility flags and the poll survive
    // recomposition and configuration change.
    val viewModel : NpsViewModel = viewModel()

    /**
     * NPS state which control triggered event showing
     */
    val triggeredAppRate = viewModel.npsPromoteVisible.collectAsState()
    // Each flag is collected on its own, so several dialogs can be on screen at once if more than
    // one flag is true.
    val triggeredNps = viewModel.npsDialogVisible.collectAsState()
    val triggeredPromote = viewModel.promoteStoreVisible.collectAsState()
    val triggeredSurvey = viewModel.voteStoreDialogVisible.collectAsState()

    // The review node stays composed only while the flag is true; when it turns false its effects
    // are cancelled, and a later true requests a fresh ReviewInfo.
    if (triggeredAppRate.value) {
        StartInAppReview()
    }

    if (triggeredNps.value) {
        npsContent(viewModel.npsDialogCallback)
    }

    if (triggeredPromote.value) {
        promoteContent(viewModel.promoteDialogCallback)
    }

    if (triggeredSurvey.value) {
        surveyContent(viewModel.commentCallback)
    }

    /**
     * Bind livepoll (check nps status), eventFlow (handling state update) and reference to nps interface (start observing nps action from user)
     */
    LaunchedEffect(key1 = Unit) {
        // Keyed on Unit, so voteCount, npsVote and promoteVote are read only on first composition;
        // later argument changes are ignored until this node leaves and re-enters composition.
        launch {
            viewModel.listenToLivePoll(voteCount, npsVote, promoteVote)
        }
        launch {
            // collect suspends until the effect is cancelled, and events are handled one at a time
            // in emission order.
            viewModel.eventFlow.collect(NpsEventHandler(context))
        }
    }
}

/**
 * Use GooglePlay InAppReview API to helps to collect user's opinion without leaving the app
 */
@Composable
private fun StartInAppReview() {

    val context = LocalContext.current

    /**
     * Create ReviewManager
     * Note: ReviewManager allows your users to leave reviews using the in-app review feature,
     * for this, the manager will ask GooglePlay services to provide a ReviewInfo with starts pop-up configuration.
     */
    val reviewManager = remember { ReviewManagerFactory.create(context) }

    /**
     * Create a review-info async task, using a side effect to launch it only once.
     */
    val task = rememberReviewTask(reviewManager)

    /**
     * When task is ready, launch the review flow (developer must decide when review can be trigger according to context and might not require callback handling)
     */
    LaunchedEffect(key1 = task) {
        // task stays null until requestReviewFlow succeeds; because the effect is keyed on task,
        // it runs again once the ReviewInfo arrives.
        task?.let {
            // launchReviewFlow needs an Activity; without one, only an error is logged and no
            // review is shown.
            val activity = context.findActivity()
            if (activity != null) {
                reviewManager.launchReviewFlow(activity, task)
                    .addOnCompleteListener {
                        LocalServicesLogger.getInstance().done(tag = ResourceIds.Ids.inAppReview)
                        // Success only means the flow finished; the Play review API does not
                        // report whether the user actually rated, so store redirection is recorded
                        // either way.
                        if (it.isSuccessful) {
                            CheckTimeDataLocator.getInstance().sendPollCallback(
                                PollCallback.newBuilder()
                                    .redirectToStore()
                                    .build()
                            )
                        } else {
                            val exception = it.exception
                            RepositoryLocator.getInstance().send(
                                Event.newBuilder()
                                    .typeError()
                                    .key(activity.getString(ResourceIds.StringIds.inAppReviewLaunchErrorKey))
                                    .value(exception.toString())
                                    .addToKvStore(exception)
                                    .build()
                            )
                        }
                    }
                    ?: LocalServicesLogger.getInstance().error(tag = ResourceIds.Ids.inAppReview)
            } else {
                LocalServicesLogger.getInstance().error(tag = ResourceIds.Ids.inAppReview)
            }
        }
    }
}

/**
 * Create a launched effect to create ReviewInfo async task by calling ReviewManager.
 * This ReviewInfo might need a valid activity context, transform state to task.
 */
@Composable
private fun rememberReviewTask(reviewManager: ReviewManager): ReviewInfo? {
    val context = LocalContext.current
    // Remembered state, so the ReviewInfo survives recomposition and its arrival recomposes the
    // caller.
    val reviewTask = remember { mutableStateOf<ReviewInfo?>(null) }
    // Requested once per entry into composition, not on every recomposition.
    LaunchedEffect(key1 = Unit, block = {
        reviewManager.requestReviewFlow().addOnCompleteListener {
            if (it.isSuccessful) {
                reviewTask.value = it.result
            } else {
                // The activity is only needed to resolve the error key; the error is logged even
                // when no activity is found, but the event is sent only with one.
                val activity = context.findActivity()
                LocalServicesLogger.getInstance().error(tag = ResourceIds.Ids.inAppReview)
                if (activity != null) {
                    val exception = it.exception
                    RepositoryLocator.getInstance().send(
                        Event.newBuilder()
                            .typeError()
                            .key(activity.getString(ResourceIds.StringIds.inAppReviewRequestErrorKey))
                            .value(exception.toString())
                            .addToKvStore(exception)
                            .build()
                    )
                }
            }
        }
    })
    // Null while pending and forever after a failed request, so no review flow is launched in that
    // case.
    return reviewTask.value
}

/**
 * Launch redirection to google play store to rate our application
 * This is the alternative to GooglePlay InAppReview API when it is not available.
 * @param context Context which has the responsibility to trigger action.
 */
internal fun launchStoreRedirect(context: Context) {

    /**
     * Mark that the store redirection alternative has been used.
     */
    CheckTimeDataLocator.getInstance().sendPollCallback(com.dalrera.android.services.common.api.data.PollCallback.newBuilder().redirectToStore().build())

    /**
     * Store page uri is built from the package name; a missing store app is ignored.
     */
    val uri = Uri.parse(
        context.getString(
            ResourceIds.StringIds.storeUrlFormat,
            context.packageName
        )
    )
    // ACTION_VIEW lets any app that handles the uri open it, not only the store app.
    val intent = Intent(Intent.ACTION_VIEW, uri)

    // Only ActivityNotFoundException is caught; any other failure from startActivity propagates to
    // the caller.
    try {
        context.startActivity(intent)
    } catch (e: ActivityNotFoundException) {
    }
    // Marked done even when no app handled the intent, and the poll callback above is already sent
    // by then.
    LocalServicesLogger.getInstance().done(tag = ResourceIds.Ids.inAppReview)
}

private val logger: Logger = LoggerFactory.getLogger("NpsBackground")
