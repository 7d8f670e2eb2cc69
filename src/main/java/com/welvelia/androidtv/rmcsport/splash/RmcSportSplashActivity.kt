package com.welvelia.androidtv.rmcsport.splash

import authent.account.ActiveAccount
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.dalrera.android.services.common.api.data.DataResult
import com.dalrera.android.tv.v2.model.drm.DrmAvailabilityStatus
import com.welvelia.androidtv.common.SplashActivity
import com.welvelia.androidtv.rmcsport.R
import com.welvelia.androidtv.rmcsport.RmcSportApplication
import com.welvelia.androidtv.rmcsport.app.login.LoginActivity
import com.welvelia.androidtv.rmcsport.dialogs.InfoDialog
import com.welvelia.androidtv.rmcsport.utils.EventTracker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.slf4j.LoggerFactory
import java.util.concurrent.atomic.AtomicInteger

/**
 * Navigation waits for three steps: the minimum splash delay, the account check and the DRM check.
 * Each one calls tryNavigate once.
 */
class RmcSportSplashActivity : SplashActivity() {

    companion object {
        private val LOG = LoggerFactory.getLogger(RmcSportSplashActivity::class.java)

        private const val SPLASH_DELAY_MS = 3000
        private const val DRM_TIMEOUT_SECONDS = 10
    }

    /**
     * Dialog displaying an error
     */
    private var errorDialog: InfoDialog? = null

    /**
     * Information about active account, [null] if there is none
     */
    private var authInfo: ActiveAccount? = null

    /**
     * Login token, [null] if there is none
     */
    private var loginToken: String? = null

    private val handler = Handler(Looper.getMainLooper())
    private val finishRunnable = Runnable { tryNavigate() }
    /**
     * Starts at 3, one for each step that calls tryNavigate. Only the call that brings it to 0
     * navigates, and later calls drop it below 0 and do nothing.
     */
    private val pendingCount = AtomicInteger(3)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_rmcsport_splash)
    }

    override fun onStart() {
        super.onStart()
        // Keeps the splash on screen for at least 3000 ms, even when both checks finish earlier.
        handler.postDelayed(finishRunnable, SPLASH_DELAY_MS.toLong())
        checkAuthentication()
        checkDrm()
    }

    /**
     * Request a login token migration if a login token is found and no active account exists yet.<br></br>
     * Do nothing if there is no login token.
     */
    private suspend fun autoLoginAfterAscMigration() {
        val injector = (application as RmcSportApplication).appComponent
        // Without a cached login token, no event is sent and the cache is left as it is.
        val loginToken = injector.sportProviderCache.loginToken ?: return
        val dataService = injector.commonDataService

        // Migration result to report as an event
        val migrationResultMessage = if (dataService.getActiveAccount() != null) {
            R.string.asc_event_already_logged_in
        } else if (!injector.sportProviderCache.isMigrationRequired) {
            R.string.asc_event_no_session
        } else {
            val label = getString(R.string.migration_label)
            val result = dataService.migrateLogin(loginToken, label)
            if (result is DataResult.Success<*>) {
                dataService.completeMigration()
                R.string.asc_event_migration_success
            } else {
                R.string.asc_event_migration_failed
            }
        }
        val event = getString(R.string.asc_event_title)
        val value = getString(migrationResultMessage)
        EventTracker.sendEvent(event, value)
        // clean cache information
        (application as RmcSportApplication).appComponent.sportProviderCache.loginToken = null
    }

    /**
     * Retrieve currently active account and its login token, store these information
     * and try to navigate to the login screen.
     */
    private fun checkAuthentication() {
        CoroutineScope(Dispatchers.Default).launch {
            val authentication = (application as RmcSportApplication).appComponent.commonDataService
            // Runs before fetchActiveAccount so that an account created by the migration is picked
            // up below.
            autoLoginAfterAscMigration()

            val info = authentication.getActiveAccount()
            // With no account, this step still counts as done so navigation is not blocked.
            if (info == null) {
                tryNavigate()
                return@launch
            }

            authInfo = info
            loginToken = authentication.getActiveAccountToken()
            withContext(Dispatchers.Main) {
                tryNavigate()
            }
        }
    }

    private fun checkDrm() {
        CoroutineScope(Dispatchers.Default).launch {
            val injector = (application as RmcSportApplication).appComponent
            // Waits up to 10 seconds for the DRM status.
            val drm = injector.sportDataService.waitForDrmStatus(DRM_TIMEOUT_SECONDS.toLong())
            CoroutineScope(Dispatchers.Main).launch {
                when (drm.status) {
                    // FAILURE does not call tryNavigate, so the counter never reaches 0. Only the
                    // error dialog below ends the splash.
                    DrmAvailabilityStatus.FAILURE -> injector.sportDataService.retryDrmSetup()
                    DrmAvailabilityStatus.OK -> {
                        injector.sportDataService.resetPlayerDrmMode()
                        tryNavigate()
                        return@launch
                    }
                    // An unsupported DRM still lets the app go on to login.
                    DrmAvailabilityStatus.NOT_SUPPORTED -> {
                        injector.sportDataService.retryDrmSetup()
                        tryNavigate()
                        return@launch
                    }
                }
                if (!isFinishing) showErrorDialog(R.string.drm_error_message, true)
            }
        }
    }

    /**
     * Starts the login activity once all pending steps are finished
     */
    @Synchronized
    private fun tryNavigate() {
        if (pendingCount.decrementAndGet() == 0) {
            // Without account information, fall back to the default login intent
            val authInfo = authInfo
            val loginToken = loginToken
            if (authInfo != null && loginToken != null) {
                if (!isFinishing) {
                    startActivity(
                        LoginActivity.INTENTS.newIntent(this, authInfo.login, authInfo.accountType, loginToken)
                    )
                    finish()
                }
            } else if (!isFinishing) {
                startActivity(Intent(LoginActivity.INTENTS.newDefaultIntent(this)))
                finish()
            }
        }
    }

    /**
     * Display a simple error dialog and process the action of its button
     *
     * @param errorMessageRes string resource id for the error message
     * @param finishApp If the click on the dialog's button will close app or not
     */
    private fun showErrorDialog(errorMessageRes: Int, finishApp: Boolean) {
        errorDialog = InfoDialog(
            this,
            getString(R.string.error_dialog_title),
            getString(errorMessageRes),
            getString(if (finishApp) R.string.quit_label else R.string.retry_label)
        ).also {
            // Not cancelable, so the button is the only way to leave the dialog.
            it.setCancelable(false)
            it.setOnDismissListener(InfoDialog.OnDismissListener { _ ->
                it.dismiss()
                if (finishApp) finish() else tryNavigate()
            })
            it.show()
        }
    }
}
