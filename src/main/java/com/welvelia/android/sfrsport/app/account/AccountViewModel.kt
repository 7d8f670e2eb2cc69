package com.welvelia.android.sfrsport.app.account

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.dalrera.android.sport.common.model.RmcSportSession
import com.welvelia.android.sfrsport.SportApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import loginflow.LoginCallbacks
import loginflow.SessionCallbacks
import org.slf4j.LoggerFactory
import rights.toRmcSportGeoLocation
import rights.toRmcSportOffer
import rights.toRmcSportStatus
import java.security.Security

/**
 * Account state and rights of the phone login.
 */
class AccountViewModel(application: Application) : AndroidViewModel(application) {

    companion object {
        private val logger = LoggerFactory.getLogger(AccountViewModel::class.java)

        /** Name of the security provider that ProviderInstaller installs. */
        private const val PLAY_SERVICES_PROVIDER = "GmsCore_OpenSSL"
    }

    private val injector get() = getApplication<SportApplication>().injector

    /**
     * The session of the active account: [RmcSportSession.NotConnected] without an account or
     * without rights, else its rights; the session's authent key is the account's type.
     */
    fun checkRights(): LiveData<RmcSportSession> = liveData(Dispatchers.IO) {
        val account = injector.getAccountDataService()
        val login = account.getAccountId()
        val accountType = account.getAccountType()
        val rights = if (login != null) injector.getUserRights() else null
        if (login == null || accountType == null || rights == null) {
            emit(RmcSportSession.NotConnected)
        } else {
            emit(
                RmcSportSession.Connected(
                    login,
                    accountType,
                    rights.geolocation.toRmcSportGeoLocation(),
                    rights.rmcSportOffer.toRmcSportOffer(),
                    rights.rmcSportStatus.toRmcSportStatus()
                )
            )
        }
    }

    /**
     * Refreshes the account state: a stored account goes on to its rights check
     * ([LoginCallbacks.onLoginCompleted]), no account to the prospect home
     * ([SessionCallbacks.onSessionReset]).
     */
    fun <T> loginState(host: T): LiveData<LoginAction> where T : LoginCallbacks, T : SessionCallbacks = liveData {
        val account = injector.getAccountDataService()
        val login = withContext(Dispatchers.IO) {
            account.refreshAccount()
            account.getAccountId()
        }
        logger.debug("login state: {}", if (login != null) "account" else "no account")
        if (login != null) host.onLoginCompleted(login) else host.onSessionReset()
    }

    /**
     * True when the Play services security provider is installed in this process.
     */
    fun isProviderInstalled(): Boolean = Security.getProvider(PLAY_SERVICES_PROVIDER) != null
}
