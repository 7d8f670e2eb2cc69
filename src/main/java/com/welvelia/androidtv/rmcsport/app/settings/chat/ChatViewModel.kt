/*
 * Supplies the settings chat screen with a QR code image and a chat URL chosen by account type. QR
 * encoding runs on the IO dispatcher and its result is handed back on Main. The URL lookup is a
 * suspend call that reads the authentication profile first and asks the data service for the
 * active line only when needed.
 */
package com.welvelia.androidtv.rmcsport.app.settings.chat

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import authentication.Authentication
import com.dalrera.android.sport.common.dataservice.AuthenticationDataService
import com.dalrera.android.tv.authent.model.VinciLine
import com.welvelia.androidtv.rmcsport.RmcSportApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class ChatViewModel(application: Application) : AndroidViewModel(application) {

    companion object {
        private val logger: Logger = LoggerFactory.getLogger(ChatViewModel::class.java)
    }

    private val scope = Dispatchers.IO
    private val uiScope = Dispatchers.Main
    /**
     * Lazy, so the application component lookup happens only once getChatUrl gets past the profile
     * check.
     */
    private val dataService: AuthenticationDataService by lazy { createDataService(this) }

    private fun createDataService(viewModel: ChatViewModel): AuthenticationDataService {
        return (viewModel.getApplication<Application>() as RmcSportApplication).appComponent.authenticationDataService()
    }

    /**
     * Launched in viewModelScope, so the work is cancelled if the ViewModel is cleared before the
     * callback runs on the main thread.
     */
    fun generateQrCode(url: String, callback: (qrcode.render.a_2) -> Unit) {
        viewModelScope.launch {
            withContext(scope) {
                val qr = qrcode.a_2(url, 30).u()
                withContext(uiScope) {
                    callback(qr)
                }
            }
        }
    }

    suspend fun getChatUrl(): String {
        // Profile id 4 wins before any data service call; otherwise only an OTT line gets the
        // digital URL and every other result falls through to the last one.
        if (Authentication.getInstance().config.casAuthConfig.getProfileId() == 4) {
            return "https://c.tvservice.example/contactchat"
        }

        val result = dataService.getActiveAccountSelectedLine()
        if (result is VinciLine.VinciOttLine) {
            return "https://c.tvservice.example/contact-digital"
        }

        return "https://c.tvservice.example/contactsc"
    }
}
