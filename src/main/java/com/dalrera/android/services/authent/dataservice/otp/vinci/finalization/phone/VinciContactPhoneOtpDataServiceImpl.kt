/*
 * Runs the one-time-password steps for confirming a contact phone through the finalization web
 * service, identifying the user by login alone. Each request switches to dispatcherIO and gets the
 * provider from the factory lambda at call time.
 */
package com.dalrera.android.services.authent.dataservice.otp.vinci.finalization.phone

import com.dalrera.android.services.authent.dataservice.otp.OtpDataService
import com.dalrera.android.services.authent.model.GenerateOTPResult
import com.dalrera.android.services.authent.model.OTPError
import com.dalrera.android.services.authent.model.OTPMedia
import com.dalrera.android.services.authent.ws.vinci.finalization.VinciFinalizationWsProvider
import com.dalrera.android.services.common.api.data.DataError
import com.dalrera.android.services.common.api.data.DataResult
import kotlinx.coroutines.withContext
import org.slf4j.Logger
import org.slf4j.LoggerFactory

internal class VinciContactPhoneOtpDataServiceImpl(private val getWsProvider: () -> VinciFinalizationWsProvider) : OtpDataService<VinciContactPhoneOtpParameter>() {

    companion object {
        private val logger: Logger = LoggerFactory.getLogger(VinciContactPhoneOtpDataServiceImpl::class.java)
    }

    override suspend fun generateOtp(parameter: VinciContactPhoneOtpParameter): DataResult<GenerateOTPResult, DataError<OTPError>> {
        return withContext(dispatcherIO) {
            // Only the login is sent, with no token or phone number, unlike the mail variant.
            getWsProvider().generateOTPConfirmContactPhone(parameter.login)
        }
    }

    override suspend fun getOtpMedia(parameter: VinciContactPhoneOtpParameter): DataResult<List<OTPMedia>, DataError<OTPError>> {
        return withContext(dispatcherIO) {
            // Always fails with a DefaultError keyed should_not_happen and a null cause, and the
            // web service is not contacted.
            DataResult.Failure(DataError.AppError(OTPError.DefaultError("should_not_happen", null)))
        }
    }

    override suspend fun validateOtp(parameter: VinciContactPhoneOtpParameter, otp: String): DataResult<Unit, DataError<OTPError>> {
        return withContext(dispatcherIO) {
            // Validation sends the login and the entered code, and the provider's result is
            // returned unchanged.
            getWsProvider().validateOTPConfirmContactPhone(parameter.login, otp)
        }
    }
}
