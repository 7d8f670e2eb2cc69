/*
 * Gives the reset settings screen the active account as LiveData, taken from an authentication
 * data service that is pulled from the application's component when the view model is built.
 */
package com.welvelia.androidtv.rmcsport.app.settings.more.reset

import authent.account.ActiveAccount
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import com.dalrera.android.sport.common.dataservice.AuthenticationDataService
import com.welvelia.androidtv.rmcsport.RmcSportApplication
import org.slf4j.LoggerFactory

class ResetViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * The cast throws ClassCastException if the application is not an RmcSportApplication.
     */
    private val dataService: AuthenticationDataService =
        (getApplication<Application>() as RmcSportApplication).appComponent.authenticationDataService()

    companion object {
        private val LOG = LoggerFactory.getLogger(ResetViewModel::class.java)
    }

    val state: LiveData<ActiveAccount?>
        get() = dataService.activeAccountLiveData()
}
