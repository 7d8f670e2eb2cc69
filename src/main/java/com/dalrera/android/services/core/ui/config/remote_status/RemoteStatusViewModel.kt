package com.dalrera.android.services.core.ui.config.remote_status

import android.app.Activity
import android.app.Application
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory.Companion.APPLICATION_KEY
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.resources6.RepositoryLocator
import com.dalrera.android.services.common.api.data.Status
import com.dalrera.android.services.common.api.data.StatusAction
import com.dalrera.android.services.common.helper.openStorePage
import com.dalrera.android.services.core.dataservice.impl.ConfigurationDataServiceImpl
import com.dalrera.android.services.core.util.CoreDataServiceInjector
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import org.slf4j.LoggerFactory

/**
 * Remote status of the application (the Sun core "action": upgrade, compatibility), read from the
 * core configuration, and the Google Play in-app update that a recommended upgrade may start.
 */
class RemoteStatusViewModel(
    application: Application,
    private val configuration: ConfigurationDataServiceImpl,
    val appUpdateManager: AppUpdateManager
) : AndroidViewModel(application) {

    /** One-shot events for the hosting screen. */
    sealed interface UiEvent {
        data object FinishActivityEvent : UiEvent
    }

    private val updateStateFlow = MutableStateFlow<AppStatus>(AppStatus.Nothing)

    /** What the status asks for: nothing, a Play update flow, or the status dialog. */
    val updateState: StateFlow<AppStatus> = updateStateFlow.asStateFlow()

    private val installStateFlow = MutableStateFlow<RemoteStatus>(RemoteStatus.Ignored.instance)

    /** Progress of a Play update download. */
    val installState: StateFlow<RemoteStatus> = installStateFlow.asStateFlow()

    private val eventChannel = Channel<UiEvent>(Channel.BUFFERED)

    val events: Flow<UiEvent> = eventChannel.receiveAsFlow()

    /** Last status stored by the core configuration, emitted again on each database change. */
    val statusLiveData: LiveData<Status?> = configuration.getStatusFlow().asLiveData()

    /**
     * True when Google Play installed the application, so that a recommended upgrade goes through
     * the Play in-app update rather than the status dialog.
     */
    val isRemoteUpdateEnabled: Boolean
        get() = installerPackage(getApplication()) == PLAY_STORE_PACKAGE

    private val installListener = InstallStateUpdatedListener { state ->
        installStateFlow.value = when (state.installStatus()) {
            InstallStatus.DOWNLOADING -> RemoteStatus.GoogleUpdateDownloading(state.bytesDownloaded(), state.totalBytesToDownload())
            InstallStatus.DOWNLOADED -> RemoteStatus.GoogleUpdateDownloaded.instance
            else -> RemoteStatus.Ignored.instance
        }
    }

    init {
        appUpdateManager.registerListener(installListener)
    }

    /**
     * Reads the stored status and publishes what to show, once per handled status.
     * A downloaded Play update is offered for install.
     */
    fun checkAppUpdate() {
        if (isRemoteUpdateEnabled) {
            appUpdateManager.appUpdateInfo.addOnSuccessListener { info ->
                if (info.installStatus() == InstallStatus.DOWNLOADED) {
                    installStateFlow.value = RemoteStatus.GoogleUpdateDownloaded.instance
                }
            }
        }
        viewModelScope.launch {
            val status = configuration.getStatus() ?: return@launch
            if (configuration.isStatusHandled() || !isDisplayable(status)) return@launch
            if (isRemoteUpdateEnabled && status.action == StatusAction.ACTION_UPGRADE_MODE_RECOMMENDED) {
                appUpdateManager.appUpdateInfo
                    .addOnSuccessListener { info ->
                        updateStateFlow.value = if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE &&
                            info.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
                            AppStatus.StartGoogleUpdate(info, AppUpdateType.FLEXIBLE, KPI_FLEXIBLE)
                        } else {
                            AppStatus.SunRemoteStatus(status)
                        }
                    }
                    .addOnFailureListener { updateStateFlow.value = AppStatus.SunRemoteStatus(status) }
            } else {
                updateStateFlow.value = AppStatus.SunRemoteStatus(status)
            }
        }
    }

    /** The Play update flow has started: the status counts as shown. */
    fun setStatusHandled() {
        configuration.handleStatus()
        updateStateFlow.value = AppStatus.Nothing
    }

    /**
     * Confirm button of the status dialog: an upgrade opens the status url or the store page,
     * the compatibility statuses open the url when there is one; a mandatory upgrade and an
     * incompatible device end the activity.
     */
    fun showStatusDialog(status: Status) {
        val context: Context = getApplication()
        when (status.action) {
            StatusAction.ACTION_UPGRADE_MODE_MANDATORY, StatusAction.ACTION_UPGRADE_MODE_RECOMMENDED ->
                if (TextUtils.isEmpty(status.url)) openPlayStore(context) else openUrl(context, status.url)
            else -> if (!TextUtils.isEmpty(status.url)) openUrl(context, status.url)
        }
        setStatusHandled()
        if (status.action == StatusAction.ACTION_UPGRADE_MODE_MANDATORY || status.action == StatusAction.ACTION_NOT_COMPATIBLE) {
            eventChannel.trySend(UiEvent.FinishActivityEvent)
        }
    }

    /** Dismiss button of the status dialog: refusing a mandatory upgrade ends the activity. */
    fun dismissStatus(status: Status) {
        setStatusHandled()
        if (status.action == StatusAction.ACTION_UPGRADE_MODE_MANDATORY) {
            eventChannel.trySend(UiEvent.FinishActivityEvent)
        }
    }

    /** The status dialog was dismissed: the status counts as shown. */
    fun clearStatusCache() {
        configuration.handleStatus()
    }

    /** Restarts the application on the downloaded Play update. */
    fun installUpdate() {
        appUpdateManager.completeUpdate()
    }

    override fun onCleared() {
        appUpdateManager.unregisterListener(installListener)
    }

    companion object {

        private val logger = LoggerFactory.getLogger(RemoteStatusViewModel::class.java)

        private const val PLAY_STORE_PACKAGE = "com.android.vending"
        private const val KPI_FLEXIBLE = "flexible"

        @JvmStatic
        val viewModelFactory: ViewModelProvider.Factory = viewModelFactory {
            initializer {
                val application = this[APPLICATION_KEY]!!
                RemoteStatusViewModel(
                    application,
                    CoreDataServiceInjector.getInstance().dataProvider,
                    AppUpdateManagerFactory.create(application)
                )
            }
        }

        @JvmStatic
        val factory: ViewModelProvider.Factory
            @JvmName("factoryValue") get() = viewModelFactory

        @JvmStatic
        fun getFactory(): ViewModelProvider.Factory = viewModelFactory

        /**
         * A status other than OK is shown while its display count is below its limit (0: no limit).
         */
        @JvmStatic
        fun isDisplayable(status: Status): Boolean =
            status.action != StatusAction.ACTION_OK &&
                (status.count == 0 || status.displayCount < status.count)

        @JvmStatic
        fun getAppLabel(activity: Activity): CharSequence = activity.applicationInfo.loadLabel(activity.packageManager)

        @JvmStatic
        fun getActivityLabel(activity: Activity): CharSequence = getAppLabel(activity)

        @JvmStatic
        fun openPlayStore(context: Context) {
            openStorePage(context, RepositoryLocator.get(), context.packageName)
        }

        @JvmStatic
        fun openUrl(context: Context, url: String?) {
            try {
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            } catch (exception: ActivityNotFoundException) {
                logger.warn("No activity opens {}", url)
            }
        }

        @Suppress("DEPRECATION")
        private fun installerPackage(context: Context): String? = try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                context.packageManager.getInstallSourceInfo(context.packageName).installingPackageName
            } else {
                context.packageManager.getInstallerPackageName(context.packageName)
            }
        } catch (exception: Exception) {
            null
        }
    }
}
