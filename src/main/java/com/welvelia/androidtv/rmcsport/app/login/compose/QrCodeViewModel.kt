package com.welvelia.androidtv.rmcsport.app.login.compose

import android.graphics.Bitmap
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import org.slf4j.LoggerFactory
import qrcode.a_2

/**
 * ViewModel used to generate the QR-code.
 *
 * @property dispatcherIO the dispatcher used to perform asynchronous work.
 */
class QrCodeViewModel(private val dispatcherIO: CoroutineDispatcher = Dispatchers.IO) : ViewModel() {

    private val mutableQrCode = MutableStateFlow<Bitmap?>(null)

    /**
     * Flow of the generated QR-code, 'null' while not generated.
     */
    val qrCode: StateFlow<Bitmap?> = mutableQrCode

    /**
     * Generates the QR-code for the [url] provided:
     * put result into [qrCode] flow (which will be 'null' in case of error).
     */
    fun generateQrCode(url: String) {
        // Cancelled when the ViewModel is cleared; with overlapping calls, the last to finish
        // wins.
        viewModelScope.launch {
            // Generation runs on dispatcherIO; the result is assigned back in viewModelScope.
            mutableQrCode.value = withContext(dispatcherIO) {
                try {
                    a_2(url, 30).u().t() as Bitmap
                } catch (e: Exception) {
                    // Any exception, including a failed Bitmap cast, yields null, so a failed call
                    // also clears any earlier QR code.
                    null
                }
            }
        }
    }

	companion object {

		private val LOG = LoggerFactory.getLogger(QrCodeViewModel::class.java)
	}
}
