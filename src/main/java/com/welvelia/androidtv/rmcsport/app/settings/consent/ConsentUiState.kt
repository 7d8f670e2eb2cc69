/*
 * Two states for the consent screen: still loading, or loaded with a URL and optional QR bitmap.
 */
package com.welvelia.androidtv.rmcsport.app.settings.consent

import androidx.compose.ui.graphics.ImageBitmap

sealed interface ConsentUiState {
    data object Loading: ConsentUiState

    data class Loaded(
        val consentUrl: String = "",
        val qrCodeBitmap: ImageBitmap? = null,
    ): ConsentUiState
}
