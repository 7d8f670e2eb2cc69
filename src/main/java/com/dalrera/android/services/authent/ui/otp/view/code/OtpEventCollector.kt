/*
 * Routes each collected OTP event to one of the two callbacks given at construction.
 */
package com.dalrera.android.services.authent.ui.otp.view.code

import kotlinx.coroutines.flow.FlowCollector
import com.dalrera.android.services.authent.ui.otp.OtpEvent

internal class OtpEventCollector(
    private val onContinue: (OtpCodeState) -> Unit,
    private val onError: (OtpEvent.Error) -> Unit
) : FlowCollector<OtpEvent> {
    override suspend fun emit(value: OtpEvent) {
        // A validated code and NoOtpNeeded both reach onContinue, wrapped as different
        // OtpCodeState values; errors pass to onError unchanged.
        when (value) {
            is OtpEvent.ValidatedCode -> onContinue(OtpCodeState.OtpCode(value.code))
            is OtpEvent.Error -> onError(value)
            is OtpEvent.NoOtpNeeded -> onContinue(OtpCodeState.NotNeeded)
        }
    }
}
