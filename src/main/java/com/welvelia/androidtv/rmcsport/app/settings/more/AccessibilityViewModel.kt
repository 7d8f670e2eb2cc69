/*
 * Reads a URL from the application's data service and renders QR codes away from the main thread.
 * Construction casts the Application to RmcSportApplication and throws if the app is another
 * class. generateQrCode runs in viewModelScope, so clearing the view model cancels pending work.
 * Rendering happens on the IO dispatcher, and the result is handed back on the Main dispatcher.
 */
package com.welvelia.androidtv.rmcsport.app.settings.more

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.dalrera.android.sport.common.dataservice.SportDataService
import com.welvelia.androidtv.rmcsport.RmcSportApplication
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.slf4j.LoggerFactory
import qrcode.QRCode
import qrcode.render.QRCodeGraphics

class AccessibilityViewModel(application: Application) : AndroidViewModel(application) {

    private val backgroundScope: CoroutineDispatcher = Dispatchers.IO
    private val mainScope: CoroutineDispatcher = Dispatchers.Main

    private val dataService: SportDataService = (application as RmcSportApplication).dataService

    /**
     * If the scope is cancelled before delivery, the switch to the main dispatcher fails and the
     * callback is never invoked.
     */
    fun generateQrCode(url: String, callback: (QRCodeGraphics) -> Unit) {
        viewModelScope.launch {
            withContext(backgroundScope) {
                // generate the QR code in background
                val qrCodeGraphics = QRCode(url, 30).render()
                // deliver it on the main thread
                withContext(mainScope) {
                    callback.invoke(qrCodeGraphics)
                }
            }
        }
    }

    /**
     * The URL is read from the data service on each call and may be null.
     */
    fun getUrl(): String? = dataService.url

    companion object {

        @JvmStatic
        private val LOG = LoggerFactory.getLogger(AccessibilityViewModel::class.java)
    }
}
