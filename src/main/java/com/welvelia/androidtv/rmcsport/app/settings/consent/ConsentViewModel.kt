/*
 * Builds the consent screen's state: on creation it picks a consent URL from the authentication
 * profile id and renders that URL as a QR code on defaultDispatcher. It then publishes both
 * through uiState. The state starts as Loading and becomes Loaded once both steps finish. Loaded
 * can carry a null bitmap when rendering throws.
 */
package com.welvelia.androidtv.rmcsport.app.settings.consent

import android.graphics.Bitmap
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.CreationExtras
import authentication.Authentication
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import org.slf4j.LoggerFactory
import qrcode.QRCode
import com.welvelia.androidtv.rmcsport.app.settings.consent.ConsentUiState as UiState

/**
 * Both suspend helpers switch to defaultDispatcher, so passing a different dispatcher moves the
 * URL lookup and the QR rendering onto it.
 */
class ConsentViewModel(val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default) : ViewModel() {

    companion object {
        private val logger = LoggerFactory.getLogger(ConsentViewModel::class.java)

        /**
         * Ignores modelClass and extras and returns a ConsentViewModel with the default
         * dispatcher, whatever class is requested.
         */
        val factory: ViewModelProvider.Factory = object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
                @Suppress("UNCHECKED_CAST")
                return ConsentViewModel() as T
            }
        }
    }

    /**
     * Nothing in this class moves the state back to Loading after Loaded is set.
     */
    private val mutableState = MutableStateFlow<UiState>(UiState.Loading)
    val uiState = mutableState.asStateFlow()

    init {
        // The coroutine belongs to viewModelScope, so clearing the ViewModel before it finishes
        // cancels it and the state stays Loading.
        viewModelScope.launch {
            val consentQrCodeUrl = getConsentUrl()
            val consentQrCodeBitmap = generateQrCode(consentQrCodeUrl)

            mutableState.value = UiState.Loaded(consentQrCodeUrl, consentQrCodeBitmap)
        }
    }

    /**
     * Any Exception during generation returns null instead of propagating, so Loaded can hold the
     * URL without an image.
     */
    private suspend fun generateQrCode(url: String): ImageBitmap? = withContext(defaultDispatcher) {
        return@withContext try {
            val generator = QRCode(url, 30)
            (generator.u().t() as Bitmap).asImageBitmap()
        } catch (e: Exception) {
            null
        }
    }

    private suspend fun getConsentUrl() = withContext(defaultDispatcher) {
        // A profile id of 4 selects the first URL; every other id gets the second.
        when (Authentication.getInstance().config.casAuthConfig.getProfileId()) {
            4 -> "https://privacy.example/consentements-ec"
            else -> "https://privacy-center.example/gerer-donnees-app"
        }
    }

}
