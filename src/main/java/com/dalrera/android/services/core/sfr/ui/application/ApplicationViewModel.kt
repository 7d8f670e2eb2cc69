/*
 * Exposes the list of applications from the shared data service as LiveData and launches a chosen
 * application from an activity. The list getter fetches from the data service and wraps the result
 * with asLiveData on every read, so each access yields a separate LiveData.
 */
package com.dalrera.android.services.core.sfr.ui.application

import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import com.dalrera.android.services.common.api.data.Referrer
import com.dalrera.android.services.common.helper.launchApp
import com.dalrera.android.services.core.sfr.DalreraCoreSfr
import com.dalrera.android.services.core.sfr.SfrDataServiceProvider
import com.dalrera.android.services.core.sfr.model.Application
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * Application view model
 */
open class ApplicationViewModel : ViewModel() {

    companion object {
        /**
         * Logger
         */
        private val logger: Logger = LoggerFactory.getLogger(ApplicationViewModel::class.java)
    }


    /**
     * List of sfr applications
     */
    open val applications: LiveData<List<Application>>
        get() = SfrDataServiceProvider.getDataService().getApplications().asLiveData()

    /**
     * Open an application page
     */
    fun openApplicationPage(activity: Activity?, applicationData: Application) {

        // With a null activity the call does nothing.
        if (activity != null) {
            // Hands launchApp the core instance's repository callback and a cross-app referrer
            // carrying the calling app's package name, targeting the application's packageName.
            launchApp(
                activity,
                DalreraCoreSfr.getInstance().callback.repositoryCallback,
                Referrer.CrossAppReferrer(activity.packageName, null),
                applicationData.packageName,
                null
            )
        }
    }
}
