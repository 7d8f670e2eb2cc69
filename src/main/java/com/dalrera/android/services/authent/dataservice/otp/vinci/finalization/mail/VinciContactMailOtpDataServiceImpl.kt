/*
 * Runs the one-time-password steps for confirming a new contact mail address through the
 * finalization web service, passing it the parameter's token, login and new address. Each call
 * switches to dispatcherIO and gets the provider from the factory lambda at that moment.
 */
package com.dalrera.android.services.authent.dataservice.otp.vinci.finalization.mail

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

internal class VinciContactMailOtpDataServiceImpl(private val getWsProvider: () -> VinciFinalizationWsProvider) : OtpDataService<VinciContactMailOtpParameter>() {

    companion object {
        private val logger: Logger = LoggerFactory.getLogger(VinciContactMailOtpDataServiceImpl::class.java)
    }

    override suspend fun generateOtp(parameter: VinciContactMailOtpParameter): DataResult<GenerateOTPResult, DataError<OTPError>> {
        return withContext(dispatcherIO) {
            // The provider's result is returned unchanged, and newContactMail is passed on even
            // when it is null.
            getWsProvider().generateOTPConfirmContactMail(parameter.token, parameter.login, parameter.newContactMail)
        }
    }

    override suspend fun getOtpMedia(parameter: VinciContactMailOtpParameter): DataResult<List<OTPMedia>, DataError<OTPError>> {
        return withContext(dispatcherIO) {
            // Always fails with a DefaultError keyed should_not_happen and a null cause, without
            // contacting the web service.
            DataResult.Failure(DataError.AppError(OTPError.DefaultError("should_not_happen", null)))
        }
    }

    override suspend fun validateOtp(parameter: VinciContactMailOtpParameter, otp: String): DataResult<Unit, DataError<OTPError>> {
        return withContext(dispatcherIO) {
            // The entered code goes third, between login and address. Because newContactMail is a
            // var, the address read here can differ from the one sent when the code was generated.
            getWsProvider().validateOTPConfirmContactMail(parameter.token, parameter.login, otp, parameter.newContactMail)
        }
    }
}
