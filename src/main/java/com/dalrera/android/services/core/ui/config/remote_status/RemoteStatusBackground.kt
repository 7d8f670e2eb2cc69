package com.dalrera.android.services.core.ui.config.remote_status

import android.annotation.SuppressLint
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.AlertDialogDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import app.compat.findActivity
import buttons.buttonElevation
import app.resources2.ResourceIds
import app.resources6.RepositoryLocator
import com.dalrera.android.services.common.api.data.Event
import com.dalrera.android.services.common.api.data.Status
import com.dalrera.android.services.common.api.data.StatusAction
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateOptions
import org.slf4j.LoggerFactory

private const val BASE_VALUE = 1
private val LOG = LoggerFactory.getLogger("")

/**
 * Displays a status dialog.
 * @param modifier a modifier object
 * @param status status to be displayed inside dialog
 * @param onConfirmRequest action when confirm button is clicked
 * @param onDismissRequest action when dismiss button is clicked
 * @param tonalElevation The dialog's tonal elevation, it accepts [Dp] value as a parameter.
 * @param button the button that will be used as a button inside dialog. This button requires two parameters text and on click action
 */
@Composable
fun RemoteStatusDialog(
    modifier: Modifier = Modifier,
    status: Status,
    onConfirmRequest: () -> Unit,
    onDismissRequest: () -> Unit,
    tonalElevation: Dp = AlertDialogDefaults.TonalElevation,
    button: @Composable (text: String, onClick: () -> Unit) -> Unit
) {
    val ctx = LocalContext.current

    // Keyed on status, so the view KPI is sent once for each distinct status shown, not on every
    // recomposition.
    LaunchedEffect(key1 = status) {
        RepositoryLocator.repositories.getKpiRepository().sendEvent(
            Event.newBuilder()
                .typeView()
                .key(ctx.getString(ResourceIds.StringIds.kpi_remote_status))
                .value(status.action.value.toString())
                .build()
        )
    }
    /**
     * Only dismissable with outside click or back press when Remote status is [StatusAction.ACTION_UPGRADE_MODE_RECOMMENDED]
     */
    val dismissProperties = status.action == StatusAction.ACTION_UPGRADE_MODE_RECOMMENDED
    val dismissButtonText = status.dismissButtonText

    // The same onDismissRequest handles the dismiss button and, for a recommended upgrade only,
    // back press and outside clicks.
    AlertDialog(

        onDismissRequest = onDismissRequest,
        confirmButton = {
            button(status.confirmButtonText, onConfirmRequest)
        },
        dismissButton = if (dismissButtonText != null) {
            { button(dismissButtonText, onDismissRequest) }
        } else {
            // A null dismiss text means the dialog shows only the confirm button.
            null
        },
        title = {
            Text(stringResource(status.getStatusTitleRes()))
        },
        text = {
            Text(status.text)
        },
        modifier = modifier,
        properties = DialogProperties(
            dismissOnBackPress = dismissProperties,
            dismissOnClickOutside = dismissProperties
        ),
        tonalElevation = tonalElevation
    )
}

/**
 * Start Google Play Update flow to start downloading update.
 *
 * @param appUpdateManager manager used to start the update flow
 * @param startGoogleUpdate update info and update type to start the flow with
 * @param onStarted called once the update flow has been started
 */
@Suppress("TooGenericExceptionCaught")
@Composable
private fun StartGoogleUpdateFlow(
    appUpdateManager: AppUpdateManager,
    startGoogleUpdate: AppStatus.StartGoogleUpdate,
    onStarted: () -> Unit
) {
    val ctx = LocalContext.current

    // Runs again only when the update info or update type changes, not on recomposition. If
    // starting the flow fails, the state is not marked handled, so nothing retries until one of
    // these keys changes.
    LaunchedEffect(key1 = startGoogleUpdate.appUpdateInfo, key2 = startGoogleUpdate.appUpdateType) {

        val activity = ctx.findActivity()

        // Without a hosting activity, no KPI is sent and onStarted is never called, so the state
        // stays pending.
        if (activity != null) {

            RepositoryLocator.repositories.getKpiRepository().sendEvent(
                Event.newBuilder()
                    .typeView()
                    .key(ctx.getString(ResourceIds.StringIds.kpi_google_update))
                    .value(startGoogleUpdate.kpiValue)
                    .build()
            )

            try {
                appUpdateManager.startUpdateFlowForResult(
                    // Pass the intent that is returned by 'getAppUpdateInfo()'.
                    startGoogleUpdate.appUpdateInfo,
                    // the activity that starts the update flow
                    activity,
                    AppUpdateOptions.newBuilder(startGoogleUpdate.appUpdateType).build(),
                    // Include a request code to later monitor this update request.
                    1
                )

                // Reached only when startUpdateFlowForResult returned without throwing. Any
                // exception is reported as a KPI error and leaves the status unhandled.
                onStarted()
            } catch (exception: Exception) {
                RepositoryLocator.repositories.getKpiRepository().sendEvent(
                    Event.newBuilder()
                        .typeError()
                        .key(ctx.getString(ResourceIds.StringIds.kpi_google_update))
                        .value(exception.toString())
                        .addToKvStore(exception)
                        .build()
                )
            }
        }
    }
}

/**
 * Create a [RemoteStatusBackground] with given [modifier], using a [Button] styled with [shape], [colors],
 * [contentColor] and [elevation] as a confirm and dismiss button
 *
 */
@SuppressLint("ModifierParameter")
@Composable
fun RemoteStatusBackground(
    @SuppressLint("ModifierParameter") modifier: Modifier = Modifier,
    shape: Shape = ButtonDefaults.shape,
    colors: ButtonColors = ButtonDefaults.buttonColors(),
    contentColor: Color = Color.Unspecified,
    elevation: Dp = 0.dp,
    tonalElevation: Dp = AlertDialogDefaults.TonalElevation,
    onProgress: (downloadProgressPercentageText: String) -> Unit = { },
    onDownloaded: (title: String, message: String, confirmButtonAction: () -> Unit) -> Unit = {_, _, _ ->}
) {
    RemoteStatusBackground(
        button = { text, onClick ->
            Button(
                onClick = onClick,
                shape = shape,
                colors = colors,
                elevation = buttonElevation(elevation)
            ) {
                // With the default Color.Unspecified, Text falls back to the content color
                // supplied by colors. Any other value overrides it.
                Text(text = text, color = contentColor)
            }
        },
        onProgress = onProgress,
        onDownloaded = onDownloaded,
        tonalElevation = tonalElevation,
        modifier = modifier
    )
}

/**
 * Create a [RemoteStatusBackground] with given [modifier] and with the given [button] as a confirm and dismiss button
 *
 * @param onProgress Google play downloading progress. This method is called while the APP is downloading new version
 * @param onDownloaded Called after the new google play version has been downloaded, you have to present a message
 * indicating that there is an update to install and that it will be reloaded.
 */
@SuppressLint("ModifierParameter")
@Composable
fun RemoteStatusBackground(
    @SuppressLint("ModifierParameter") modifier: Modifier = Modifier,
    button: @Composable (text: String, onClick: () -> Unit) -> Unit,
    tonalElevation: Dp = AlertDialogDefaults.TonalElevation,
    onProgress: (downloadProgressPercentageText: String) -> Unit = { },
    onDownloaded: (title: String, message: String, confirmButtonAction: () -> Unit) -> Unit = {_, _, _ ->}
) {
    val ctx = LocalContext.current
    // The ViewModel is taken from the nearest ViewModelStoreOwner, so its state outlives
    // recomposition and configuration changes of this composable.
    val viewModel: RemoteStatusViewModel = viewModel(factory = RemoteStatusViewModel.factory)

    // Local event for updateStatus
    val updateStatus by viewModel.updateState.collectAsState()
    // Any other update state shows nothing here.
    when (val event = updateStatus) {
        is AppStatus.StartGoogleUpdate -> {
            StartGoogleUpdateFlow(
                appUpdateManager = viewModel.appUpdateManager,
                startGoogleUpdate = event,
                onStarted = viewModel::setStatusHandled
            )
        }
        is AppStatus.SunRemoteStatus -> {
            RemoteStatusDialog(
                modifier = modifier,
                status = event.status,
                tonalElevation = tonalElevation,
                onConfirmRequest = {
                    viewModel.showStatusDialog(event.status)
                },
                onDismissRequest = {
                    viewModel.dismissStatus(event.status)
                },
                button = button
            )
        }
        else -> { }
    }

    // Local StateFlow for installState
    val installState by viewModel.installState.collectAsState()
    // Keyed on installState, so each new install state emission reruns this block and reports
    // progress or completion once per state.
    LaunchedEffect(key1 = installState) {
        when (val state = installState) {
            is RemoteStatus.GoogleUpdateDownloading -> {
                // Both counts must be positive: this avoids dividing by zero before the total is
                // known and shows the plain downloading text until bytes arrive. Multiplying by
                // 100 before dividing keeps whole-percent precision, and integer division
                // truncates: 1_999 of 10_000 bytes gives 19.
                val message: String = if (0 < state.totalBytesToDownload && 0 < state.bytesDownloaded) {
                    ctx.getString(
                        ResourceIds.StringIds.google_update_downloading_progress,
                        (
                            state.bytesDownloaded
                                .times(100)
                                .div(state.totalBytesToDownload)
                                .toInt()
                            )
                    )
                } else {
                    ctx.getString(ResourceIds.StringIds.google_update_downloading)
                }
                onProgress.invoke(message)
            }
            is RemoteStatus.GoogleUpdateDownloaded -> {
                // The update is installed only when the host calls the supplied confirm action.
                // The KPI is sent before installUpdate.
                onDownloaded.invoke(
                    ctx.getString(ResourceIds.StringIds.google_update_downloaded_title),
                    ctx.getString(ResourceIds.StringIds.google_update_downloaded_message)
                ) {
                    RepositoryLocator.repositories.getKpiRepository().sendEvent(
                        Event.newBuilder()
                            .typeUserAction()
                            .key(ctx.getString(ResourceIds.StringIds.kpi_google_update))
                            .value(ctx.getString(ResourceIds.StringIds.kpi_google_update_install))
                            .build()
                    )
                    // Runs only when the host calls the confirm action handed to onDownloaded.
                    viewModel.installUpdate()
                }
            }
            else -> { }
        }
    }

    // Keyed on Unit so that the event collection is not restarted on recomposition
    LaunchedEffect(Unit) {
        viewModel.events.collect {
            when (it) {
                // Finishes the hosting activity when one can be found. Otherwise the event is
                // ignored.
                RemoteStatusViewModel.UiEvent.FinishActivityEvent -> { ctx.findActivity()?.finish() }
            }
        }
    }

    // Register lifecycle event observer to detect ON_RESUME event and validates if an update can be installed
    val lifecycleOwner: LifecycleOwner = LocalLifecycleOwner.current
    // Re-registers when the lifecycle owner changes. A newly added observer is brought up to the
    // current state, so if the owner is already resumed, ON_RESUME is delivered at once and the
    // update check runs immediately.
    DisposableEffect(lifecycleOwner) {
        val lifecycleEventObserver = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                viewModel.checkAppUpdate()
            }
        }
        lifecycleOwner.lifecycle.addObserver(lifecycleEventObserver)
        return@DisposableEffect object : DisposableEffectResult {
            override fun dispose() {
                // Removing the observer on dispose stops checkAppUpdate calls after this
                // composable leaves the composition or the owner changes.
                lifecycleOwner.lifecycle.removeObserver(lifecycleEventObserver)
            }
        }
    }
}
