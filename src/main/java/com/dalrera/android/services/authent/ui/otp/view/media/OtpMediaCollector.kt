/*
 * Adapts the media view model's event flow to two plain callbacks. A failed OTP generation goes to
 * the error callback with its error, and a successful one goes to the generated callback with the
 * chosen medium and the result.
 */
package com.dalrera.android.services.authent.ui.otp.view.media

import com.dalrera.android.services.authent.model.GenerateOTPResult
import com.dalrera.android.services.authent.model.OTPMedia
import com.dalrera.android.services.authent.ui.otp.OtpEvent
import com.dalrera.android.services.authent.ui.otp.view.media.ChooseOtpMediaViewModel.OtpMediaEvent
import kotlinx.coroutines.flow.FlowCollector

internal class OtpMediaCollector(
    private val onOtpGenerated: (media: OTPMedia, generateOTPResult: GenerateOTPResult) -> Unit,
    private val onError: (error: OtpEvent.Error) -> Unit
) : FlowCollector<ChooseOtpMediaViewModel.OtpMediaEvent> {
    /**
     * Handles each event synchronously, so the callbacks run on the coroutine that collects the
     * flow.
     */
    override suspend fun emit(value: ChooseOtpMediaViewModel.OtpMediaEvent) {
        handleEvent(value)
    }

    private fun handleEvent(event: ChooseOtpMediaViewModel.OtpMediaEvent) {
        when (event) {
            is OtpMediaEvent.GenerateOTPFailure -> onError(event.otpResultError)
            is OtpMediaEvent.GenerateOTPSuccess -> onOtpGenerated(
                event.otpMedia,
                event.generateOTPResult
            )
        }
    }
}
