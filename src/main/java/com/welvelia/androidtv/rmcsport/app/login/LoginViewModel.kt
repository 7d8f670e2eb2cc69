package com.welvelia.androidtv.rmcsport.app.login

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import account.api.AuthError
import com.dalrera.android.services.account.DalreraAccount
import com.dalrera.android.services.account.api.repository.AccountRepository.CreateTokenResult
import com.dalrera.android.services.account.api.repository.AccountRepositoryApi
import com.dalrera.android.services.authent.model.ResetMedia
import com.dalrera.android.services.common.api.data.DataResult
import com.dalrera.android.sport.common.dataservice.AuthenticationDataService
import com.dalrera.android.sport.common.model.RmcSportSession
import com.dalrera.android.tv.authent.model.VinciLine
import com.dalrera.android.tv.authent.model.VinciUserRights
import com.welvelia.androidtv.rmcsport.RmcSportApplication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import org.slf4j.LoggerFactory
import rights.toRmcSportGeoLocation
import rights.toRmcSportOffer
import rights.toRmcSportStatus
import authent.account.ActiveAccount

class LoginViewModel(application: Application) : AndroidViewModel(application) {

    companion object {
        private val LOG = LoggerFactory.getLogger(LoginViewModel::class.java)

        private fun getDataService(application: Application): AuthenticationDataService {
            return (application as RmcSportApplication).appComponent.dataService
        }
    }

    /**
     * Resolved on first use; the application must be a RmcSportApplication or the cast fails.
     */
    private val dataService by lazy { getDataService(application) }

    /**
     * Suppression des données d'authentification.
     */
    private fun cleanAuthenticationData() {
        // NonCancellable detaches this job from viewModelScope, so the cleanup still runs to the
        // end if the ViewModel is cleared while it is in progress or before it starts.
        viewModelScope.launch(Dispatchers.IO + NonCancellable) {
            dataService.clearActiveAccount()
        }
    }

    suspend fun addAndActivateAccount(accountType: String, login: String, password: String): DataResult<String, AuthError> {
        val result = dataService.loginWithAccount(accountType, login, password)
        // Cleanup is only launched, not awaited, so the caller may get the failure before the
        // authentication data is gone.
        if (result is DataResult.Failure) {
            // Il y a un couac on nettoie tout
            cleanAuthenticationData()
        }
        return result
    }

    /**
     * Modalités d'activation et de vérification du compte utilisateur
     */
    fun confirmAccount(accountType: String, login: String, password: String): LiveData<CreateTokenResult?> {
        // The liveData builder only calls the repository once the result is observed, and emits a
        // single value.
        return liveData { emit(DalreraAccount.requireInstance().repository.createTokenForAccount(accountType, login, password)) }
    }

    /**
     * Connexion login/mot de passe sans mémoriser le compte sur l'appareil.
     */
    suspend fun login(accountType: String, login: String, password: String): DataResult<String, AuthError> =
        addAndActivateAccount(accountType, login, password)

    /**
     * Connexion login/mot de passe, le compte est mémorisé sur l'appareil.
     */
    fun loginAndRemember(accountType: String, login: String, password: String): LiveData<CreateTokenResult?> =
        confirmAccount(accountType, login, password)

    /**
     * Connexion avec un login déjà mémorisé sur l'appareil.
     */
    suspend fun autoLogin(accountType: String, login: String): DataResult<String, AuthError> =
        activateAccount(accountType, login)

    /**
     * Connexion avec les identifiants reçus par appairage (magic number).
     */
    suspend fun authenticate(accountType: String, login: String, password: String): DataResult<String, AuthError> =
        addAndActivateAccount(accountType, login, password)

    /**
     * Logins mémorisés sur l'appareil pour [accountType].
     */
    fun getSavedLogins(accountType: String): LiveData<List<String>> = getAvailableLogins(accountType)

    /**
     * Réinitialisation du mot de passe
     */
    fun resetPassword(accountType: String, login: String): LiveData<AccountRepositoryApi.ResetMediaListResult?> {
        return liveData { emit(DalreraAccount.requireInstance().repository.getMediaForResetPassword(accountType, login)) }
    }

    /**
     * Réinitialisation du mot de passe via le média choisi
     */
    fun resetPasswordOnMedia(accountType: String, login: String, media: ResetMedia): LiveData<AccountRepositoryApi.ResetPasswordResult?> {
        return liveData { emit(DalreraAccount.requireInstance().repository.resetPasswordOnMedia(accountType, login, media)) }
    }

    /**
     * Médias (e-mail, SMS) proposés pour réinitialiser le mot de passe de [login].
     */
    fun requestResetMedias(accountType: String, login: String): LiveData<AccountRepositoryApi.ResetMediaListResult?> =
        resetPassword(accountType, login)

    /**
     * Réinitialisation du mot de passe de [login] sur le média choisi.
     */
    fun requestResetPassword(accountType: String, login: String, media: ResetMedia): LiveData<AccountRepositoryApi.ResetPasswordResult?> =
        resetPasswordOnMedia(accountType, login, media)

    /**
     * Nouvel envoi de la réinitialisation sur le même média.
     */
    fun resetPassword(accountType: String, login: String, media: ResetMedia): LiveData<AccountRepositoryApi.ResetPasswordResult?> =
        resetPasswordOnMedia(accountType, login, media)

    /**
     * Activation du compte utilisateur
     */
    suspend fun activateAccount(accountType: String, activationToken: String): DataResult<String, AuthError> {
        // The token is a login saved on the device; its stored password signs it in.
        val result = dataService.loginWithAccount(accountType, activationToken, DalreraAccount.requireInstance().apiRepository.getPassword(accountType, activationToken).orEmpty())
        // Same rule as addAndActivateAccount: a failed activation launches cleanup without waiting
        // for it.
        if (result is DataResult.Failure) {
            // Il y a un couac on nettoie tout
            cleanAuthenticationData()
        }
        return result
    }

    /**
     * Indique qu'un token dalreraId est expiré et que le processus de refresh token doit être redéclenché
     */
    fun notifyTokenExpired() {
        // This scope is not tied to the ViewModel, so the notification still runs after the screen
        // is gone.
        CoroutineScope(Dispatchers.IO).launch {
            dataService.refreshTokens()
        }
    }

    /**
     * Récupération de la liste des comptes disponible à l'activation
     */
    fun getAvailableLogins(accountType: String): LiveData<List<String>> {
        return liveData { emit(DalreraAccount.requireInstance().apiRepository.loadAvailableLoginList(accountType) ?: emptyList()) }
    }

    /**
     * Récupération des informations de session RMC Sport si disponible (peut être connecter)
     */
    suspend fun getRmcSportConnectedSession(login: String): RmcSportSession.Connected? {
        // Without user rights no session is built and syncSession is skipped.
        val vinciData: VinciUserRights = dataService.getUserRights() ?: return null

        // Mise à jour de la session.
        dataService.syncAccountState(includeUserData = true, includeRightsData = true)

        return RmcSportSession.Connected(
            login,
            geoLocation = vinciData.geolocation.toRmcSportGeoLocation(),
            offer = vinciData.rmcSportOffer.toRmcSportOffer(),
            status = vinciData.rmcSportStatus.toRmcSportStatus()
        )
    }

    fun getActiveAccount(): LiveData<ActiveAccount?> {
        return dataService.activeAccountLiveData()
    }

    fun getUserInfo(): LiveData<LoginUserInfo?> {
        val data = MutableLiveData<LoginUserInfo?>()

        // Runs on its own scope, outside the ViewModel lifecycle; each call returns a fresh
        // LiveData that stays unset until the lookup finishes.
        CoroutineScope(Dispatchers.IO).launch {

            val activeAccount = dataService.getActiveAccount()
            val accountType: String? = activeAccount?.accountType

            // Box 5G and mobile lines both count as MOBILE; a missing line or any other line kind
            // gives UNKNOWN.
            val userLineType: LoginUserInfoType = when (dataService.getActiveAccountSelectedLine()) {
                null -> LoginUserInfoType.UNKNOWN
                is VinciLine.VinciLandLine -> LoginUserInfoType.FIXE
                is VinciLine.VinciBox5GLine -> LoginUserInfoType.MOBILE
                is VinciLine.VinciMobileLine -> LoginUserInfoType.MOBILE
                is VinciLine.VinciOttLine -> LoginUserInfoType.OTT
                else -> LoginUserInfoType.UNKNOWN
            }

            // postValue is needed because this runs off the main thread.
            data.postValue(LoginUserInfo(accountTypeName = accountType, userLineType = userLineType))

        }

        return data
    }

    /**
     * L'écran d'accès restreint est affiché : les droits sont relus pour qu'un abonnement pris
     * entre-temps soit pris en compte.
     */
    fun onRestrictedAccessDisplayed() = refreshUserRights()

    fun refreshUserRights() {
        CoroutineScope(Dispatchers.IO).launch {
            dataService.refreshActiveAccountData(true)
        }
    }

    data class LoginUserInfo(val accountTypeName: String?, val userLineType: LoginUserInfoType) {
        override fun toString(): String {
            return "UserInfo(accountType=$accountTypeName, userLineType=$userLineType)"
        }
    }

    enum class LoginUserInfoType { OTT, MOBILE, FIXE, UNKNOWN }
}
