/*
 * Fetches documents from the data service on demand, each under the "mobile" category and a
 * per-document key, and exposes them as LiveData or as a Flow chosen by that key.
 */
package com.dalrera.android.services.core.sfr.ui.settings

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.liveData
import com.dalrera.android.services.core.sfr.SfrDataServiceProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class WebViewSettingsViewModel(application: Application) : AndroidViewModel(application) {

    companion object {
        const val MIME_TYPE_HTML = "text/html"
        const val ENCODING_UTF8 = "utf-8"
        const val ABOUT_BLANK = "about:blank"
        private val LOG: Logger = LoggerFactory.getLogger(WebViewSettingsViewModel::class.java)
    }

    /**
     * The liveData block starts only once the LiveData has an active observer, then emits the
     * single result of getDocument; each call builds a new LiveData and so a new fetch.
     */
    fun loadGeneralTermsOfUse(): LiveData<String?> = liveData {
        with(SfrDataServiceProvider.getDataService()) {
            emit(getDocument("mobile", "cgu"))
        }
    }

    fun loadLicensesUrl(): LiveData<String?> = liveData {
        with(SfrDataServiceProvider.getDataService()) {
            emit(getDocument("mobile", "licenses"))
        }
    }

    fun loadTermsAndConditionsUrl(): LiveData<String?> = liveData {
        with(SfrDataServiceProvider.getDataService()) {
            emit(getDocument("mobile", "mentions"))
        }
    }

    /**
     * Maps the three loader keys to their LiveData via asFlow; any other key gives a flow that
     * emits one null and completes.
     */
    fun observeContent(content: String): Flow<String?> {
        return when (content) {
            "cgu" -> loadGeneralTermsOfUse().asFlow()
            "licenses" -> loadLicensesUrl().asFlow()
            "mentions" -> loadTermsAndConditionsUrl().asFlow()
            else -> flowOf(null)
        }
    }

    var content: String? = null
}
