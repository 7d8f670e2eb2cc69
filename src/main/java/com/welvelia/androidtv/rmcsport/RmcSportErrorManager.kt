/*
 * Turns reported app errors into a UI response: a dialog, a fragment switch, a return to the login
 * screen or an app restart. manageError reports each non-null error, closes the dialog this
 * manager last showed, then branches on the error's kind and reason. Dialogs it builds itself are
 * stored in dialog2, so the next error, detach() or a new session dialog can close them. Account
 * work (data sync, looking up or clearing the active account) runs in fresh IO coroutines and
 * moves to the main thread before starting activities. attach() checks the session before the base
 * class attaches.
 */
package com.welvelia.androidtv.rmcsport

import android.app.Activity
import android.app.Dialog
import android.text.TextUtils
import androidx.annotation.UiThread
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.FragmentActivity
import app.connection.AbortReason
import app.extensions.restartApp
import app.ids.DalreraAuthentication
import account.info.Resource
import callbacks.NavigationListener
import com.dalrera.android.services.account.DalreraAccount
import com.dalrera.android.services.account.api.data.BaseAccount
import com.dalrera.android.sport.common.dataservice.AuthenticationDataService
import com.dalrera.android.sport.common.utils.extension.RmcSportGeoLocation
import com.dalrera.android.sport.common.utils.extension.RmcSportOffer
import com.dalrera.android.sport.common.utils.extension.RmcSportStatus
import com.welvelia.androidtv.common.error.ErrorHandler
import com.welvelia.androidtv.rmcsport.app.login.LoginActivity
import com.welvelia.androidtv.rmcsport.app.settings.connecteddevices.ConnectedDevicesFragment
import com.welvelia.androidtv.rmcsport.app.settings.faq.FaqFragment
import com.welvelia.androidtv.rmcsport.dialogs.InfoDialog
import errors.AuthenticationError
import errors.ServerError
import errors.SessionError
import errors.StreamError
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.slf4j.LoggerFactory

/**
 * ErrorManager specific for this app
 *
 * @param activity the current activity
 */
@StabilityInferred(parameters = 0)
class RmcSportErrorManager(activity: FragmentActivity,
                           private val mApplication: RmcSportApplication,
                           private val navigator: NavigationListener?) :
    ErrorHandler(activity, mApplication) {

    companion object {
        private val logger = LoggerFactory.getLogger(RmcSportErrorManager::class.java)
    }

    /**
     * The dialog this manager most recently showed itself; dialogs opened through the navigator
     * are not stored here.
     */
    private var dialog2: Dialog? = null

    /**
     * A null error is ignored without being reported. The when takes the first matching branch, so
     * a network error gets the network message whatever its type.
     */
    override fun manageError(error: Resource<Any>?) {
        if (error == null) {
            return
        }

        // Error source reporter
        errorSource.report(error)

        // Closes the previous dialog first so that at most one of this manager's dialogs stays on
        // screen.
        dialog2?.dismiss()
        // The activity is captured once so that coroutine code and listeners use the same
        // instance.
        val foregroundActivity = activity
        when {
            error.isNetworkError() -> {
                navigator?.openDialog(error, activity.getString(R.string.error_network))
            }
            (error is AuthenticationError) -> when (val cause = error.reason) {
                is AuthenticationError.Reason.AnonymousLoginRequired -> {
                    // A new scope on the IO dispatcher that is not tied to any lifecycle. The data
                    // sync finishes before the login screen opens.
                    CoroutineScope(Dispatchers.c()).launch {
                        // NonCancellable lets the sync run to the end even if this job is
                        // cancelled partway through.
                        withContext(NonCancellable) {
                            (activity.application as RmcSportApplication).syncData()
                        }

                        // Starting and finishing activities happen on the main thread.
                        withContext(Dispatchers.Main) {
                            // Opens the login screen with fixed premium, active and anonymous
                            // values and an empty string as the last argument.
                            val loginIntent = LoginActivity.INTENTS.newIntent(
                                foregroundActivity,
                                RmcSportOffer.PREMIUM,
                                RmcSportStatus.ACTIVE,
                                RmcSportGeoLocation.ANONYM,
                                "")
                            foregroundActivity.startActivity(loginIntent)
                            // Finishing the current activity leaves the login screen on top.
                            foregroundActivity.finish()
                        }
                    }
                }
                is AuthenticationError.Reason.InvalidCredentials,
                is AuthenticationError.Reason.AccountLocked,
                is AuthenticationError.Reason.PasswordExpired,
                is AuthenticationError.Reason.PasswordResetRequired,
                is AuthenticationError.Reason.AccountSuspended -> {
                    // Reset password
                    this.onPasswordReset(foregroundActivity)
                }
            }
            error is StreamError -> when (val cause = error.reason) {
                is StreamError.Reason.TooManyDevices -> {
                    // Built with the connected-devices title and false as arguments, then shown in
                    // place of the current fragment. If there is no navigator, nothing happens.
                    val cdvsFragment = ConnectedDevicesFragment().apply {
                        this.arguments = ConnectedDevicesFragment.newArguments(R.string.connected_devices_title, false)
                    }
                    navigator?.replaceFragment(
                        cdvsFragment,
                        "cdvs_fragment",
                        false,
                        null
                    )
                }
                is StreamError.Reason.UnableToStart -> {
                    var dialog: InfoDialog

                    // The dialog depends on the abort reason. The device-list case, the default
                    // case and the no-reason case all use the FAQ dismiss listener. Interrupted
                    // uses its own listener.
                    dialog = if (cause.abortReason != null) {
                        val unableToStartReason = cause.abortReason

                        if (unableToStartReason is AbortReason.MultipleConnectedDevice) {
                            val connectedDevices = unableToStartReason.devices
                            // An empty device list falls back to the generic device-limit message.
                            if (connectedDevices.isNotEmpty()) {
                                val deviceCount =
                                    DalreraAuthentication.getInstance().config.casAuthConfig.getProfileId()
                                // The message is chosen by whether the profile id value equals 4.
                                val hasOneSlotDevice = deviceCount == 4
                                val title =
                                    foregroundActivity.getString(R.string.error_device_limit_title)
                                val message = if (hasOneSlotDevice) {
                                    // The mapped list is passed as a format argument, so it
                                    // appears through its toString. For example, devices TV/a1 and
                                    // Phone/b2 give "[TV (a1), Phone (b2)]".
                                    foregroundActivity.getString(
                                        R.string.error_device_limit_one_slot_message,
                                        connectedDevices.map { "${it.nameDevice} (${it.device})" })
                                } else {
                                    foregroundActivity.getString(
                                        R.string.error_device_limit_devices_message,
                                        connectedDevices.map { "${it.nameDevice} (${it.device})" })
                                }

                                InfoDialog(
                                    foregroundActivity, title, message,
                                    foregroundActivity.getString(R.string.error_device_limit_button)
                                )
                            } else {
                                InfoDialog(
                                    foregroundActivity,
                                    foregroundActivity.getString(R.string.error_device_limit_title),
                                    foregroundActivity.getString(R.string.error_device_limit_message),
                                    foregroundActivity.getString(R.string.error_device_limit_button)
                                )
                            }.apply {
                                // This apply acts on the result of the inner if, so both
                                // device-list dialogs open the FAQ when dismissed.
                                this.setOnDismissListener(dismissListener)
                            }
                        } else if (unableToStartReason is AbortReason.Interrupted) {
                            InfoDialog(
                                foregroundActivity,
                                foregroundActivity.getString(R.string.error_device_limit_title),
                                foregroundActivity.getString(R.string.error_device_limit_interrupted_message),
                                foregroundActivity.getString(android.R.string.ok),
                            ).apply {
                                // When dismissed, the Interrupted dialog closes itself and then
                                // clears the active account's password.
                                setOnDismissListener(InfoDialog.OnDismissListener { dialog ->
                                    dialog.dismiss()
                                    removeCurrentAccountPassword()
                                })
                            }
                        } else {
                            InfoDialog(
                                foregroundActivity,
                                foregroundActivity.getString(R.string.error_device_limit_title),
                                foregroundActivity.getString(R.string.error_device_limit_message),
                                foregroundActivity.getString(R.string.error_device_limit_button)
                            ).apply {
                                this.setOnDismissListener(dismissListener)
                            }
                        }
                    } else {
                        InfoDialog(
                            foregroundActivity,
                            foregroundActivity.getString(R.string.error_device_limit_title),
                            foregroundActivity.getString(R.string.error_device_limit_message),
                            foregroundActivity.getString(R.string.error_device_limit_button)
                        ).apply {
                            this.setOnDismissListener(dismissListener)
                        }
                    }

                    // The dialog cannot be cancelled, so it only closes through its button, which
                    // runs the dismiss listener.
                    dialog.setCancelable(false)

                    // If the activity is finishing, the dialog is neither shown nor stored.
                    if (!foregroundActivity.isFinishing) {
                        dialog2 = dialog
                        dialog.show()
                    }
                }
                is StreamError.Reason.Cancelled, is StreamError.Reason.Stopped -> {
                }
                is StreamError.Reason.NotAvailable -> {
                    // For an unavailable stream, the navigator's own dialog shows the message.
                    navigator?.openDialog(
                        error,
                        foregroundActivity.getString(R.string.error_stream_unavailable)
                    )
                }
            }
            error is ServerError -> {
                // Open dialog
                navigator?.openDialog(
                    error,
                    foregroundActivity.getString(R.string.error_server_message)
                )
            }
            // A session error shows the same dialog as the session check in attach().
            error is SessionError -> {
                showErrorDialog()
            }
        }
    }

    /**
     * Shared listener: closes the dialog and shows the FAQ fragment without adding it to the back
     * stack. It is a property initialised at construction, so it is ready before any error is
     * handled.
     */
    private val dismissListener = InfoDialog.OnDismissListener { dialog ->
        dialog.dismiss()
        navigator?.replaceFragment(FaqFragment(), "faq_fragment_from_error", false, null)
    }

    /**
     * Closes and forgets the tracked dialog so that it does not outlive the detached state.
     */
    override fun detach() {
        super.detach()
        dialog2?.dismiss()
        dialog2 = null
    }

    override fun attach() {
        // Runs before super.attach(), so an invalid session shows its dialog before the base class
        // attaches.
        checkSessionAndRetry()
        super.attach()
    }

    /**
     * Shows the error dialog when the session is not valid
     */
    private fun checkSessionAndRetry() {
        // Asks the app's session checker whether the current session is still valid.
        val sessionOK = mApplication.appComponent.sessionChecker().isSessionValid()
        if (sessionOK.not()) {
            showErrorDialog()
        }
    }

    /**
     * Public, and also used for SessionError. Dismissing this dialog restarts the app.
     */
    fun showErrorDialog() {
        val infoDialog =
            InfoDialog(
                activity,
                activity.getString(R.string.error_session_title),
                activity.getString(R.string.error_session_message),
                activity.getString(android.R.string.ok))

        // It cannot be cancelled, so the user must press OK, which leads to the restart.
        infoDialog.setCancelable(false)
        infoDialog.setOnDismissListener(InfoDialog.OnDismissListener { dialog ->
            openHelp(dialog)
        })

        if (!activity.isFinishing) {
            // Stored so that a later error or detach() can close it.
            dialog2 = infoDialog
            infoDialog.show()
        }
    }

    private fun openHelp(dialog: Dialog) {
        // Restarts the app, whatever dialog is passed in.
        activity.restartApp()
    }

    /**
     * Reset password
     */
    private fun onPasswordReset(activity: Activity) {
        // The account lookup runs on IO. With an active account, the login screen opens on the
        // main thread with that account's login and the current activity finishes. Otherwise the
        // application is reset with false.
        CoroutineScope(Dispatchers.c()).launch {
            val authDS = mApplication.appComponent.authenticationDataService()
            val activeAccount = authDS.getActiveAccount()
            activeAccount?.let {
                withContext(Dispatchers.Main) {
                    activity.startActivity(LoginActivity.INTENTS.newIntentWithLogin(activity, activeAccount.login))
                    activity.finish()
                }
            } ?: run {
                mApplication.reset(false)
            }
        }
    }

    /**
     * Delete the password of the current active account
     */
    @UiThread
    private fun removeCurrentAccountPassword() {
        // The method is marked UiThread, but the account work it starts runs on IO in a new,
        // unscoped coroutine, so it returns at once.
        CoroutineScope(Dispatchers.c()).launch {
            val authenticationDataService: AuthenticationDataService =
                mApplication.appComponent.authenticationDataService()
            val activeAccount = authenticationDataService.getActiveAccount()
            activeAccount?.let {
                // A remote password reset is only tried when both the account type and the login
                // are non-empty.
                if (!TextUtils.isEmpty(activeAccount.accountType) && !TextUtils.isEmpty(
                        activeAccount.login)) {
                    val account =
                        BaseAccount(activeAccount.login, activeAccount.accountType)

                    // AccountException is caught, so a failed reset still lets the clear and
                    // logout below run.
                    try {
                        DalreraAccount.getInstance()
                            .apiRepository
                            .resetPassword(account.accountType, account.login)
                    } catch (e: DalreraAccount.AccountException) {
                    }
                }
                // Clearing and logout run for any active account, including ones whose reset was
                // skipped. Without an active account, nothing happens.
                authenticationDataService.clearActiveAccount()
                authenticationDataService.logout(true, true)
            }
        }
    }
}

/** The background dispatcher the manager's account work runs on. */
private fun Dispatchers.c(): CoroutineDispatcher = Dispatchers.IO
