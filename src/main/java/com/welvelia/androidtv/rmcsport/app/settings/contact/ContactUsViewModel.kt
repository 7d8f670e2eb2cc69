/*
 * Builds a mailto link prefilled with the app name and version, the device id and the active
 * account's login, then turns it into a QR code image for a caller-supplied callback.
 * generateQrCode does the account lookup and rendering on the IO dispatcher and switches to the
 * main dispatcher before invoking the callback. Both services are fetched lazily from the
 * application's component, so the Application must be an RmcSportApplication.
 */
package com.welvelia.androidtv.rmcsport.app.settings.contact

import android.app.Application
import android.net.Uri
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.dalrera.android.sport.common.dataservice.AuthenticationDataService
import com.dalrera.android.sport.common.provider.HttpClientFactory
import com.welvelia.androidtv.rmcsport.R
import com.welvelia.androidtv.rmcsport.RmcSportApplication
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import qrcode.QRCode
import qrcode.render.QRCodeGraphics

class ContactUsViewModel(application: Application) : AndroidViewModel(application) {

    companion object {
        private val LOG: Logger = LoggerFactory.getLogger(ContactUsViewModel::class.java)
    }

    private val ioScope: CoroutineDispatcher = Dispatchers.IO

    private val mainScope: CoroutineDispatcher = Dispatchers.Main

    /**
     * Resolved on first use; the cast throws if the Application is not an RmcSportApplication.
     */
    private val dataService: AuthenticationDataService by lazy {
        (getApplication<Application>() as RmcSportApplication).appComponent.authenticationDataService
    }

    private val provider: HttpClientFactory by lazy {
        (getApplication<Application>() as RmcSportApplication).appComponent.getHttpClientFactory()
    }

    /**
     * Subject and body are each passed through Uri.encode, so spaces or ampersands in them cannot
     * break the query string; with no active account the login part is empty.
     */
    private suspend fun getContactUsUrl(): String {
        val context = getApplication<Application>() as RmcSportApplication
        val appName = context.getString(R.string.app_name)
        val appVersion = provider.versionName
        val deviceId = provider.deviceId
        val activeAccount = dataService.getActiveAccount()
        val title = context.getString(R.string.mail_title, appName, appVersion)
        val body = context.getString(R.string.mail_text, activeAccount?.login ?: "", deviceId)
        return "mailto:contact@support.example?subject=" + Uri.encode(title) + "&body=" + Uri.encode(body)
    }

    /**
     * Returns at once; the callback runs later on the main thread and never runs if viewModelScope
     * is cancelled first.
     */
    fun generateQrCode(callback: (qrCode: QRCodeGraphics) -> Unit) {
        viewModelScope.launch {
            withContext(ioScope) {
                val cellSize = 30
                val url = getContactUsUrl()
                val qrCodeGraphics = QRCode(url, cellSize).render()

                // Hand the rendered code back on the main thread
                withContext(mainScope) {
                    callback(qrCodeGraphics)
                }
            }
        }
    }
}
