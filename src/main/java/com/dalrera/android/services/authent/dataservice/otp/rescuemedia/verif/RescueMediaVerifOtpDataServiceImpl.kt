/*
 * Runs the one-time-code steps for checking an existing rescue media through the rescue web
 * provider, using the login and rescue media in a RescueMediaVerifOtpParameter. Unlike the change
 * flow, it can list the OTP media for the login. Every call is wrapped in withContext on the base
 * class's dispatcherIO, and the provider's result is returned unchanged.
 */
package com.dalrera.android.services.authent.dataservice.otp.rescuemedia.verif

import com.dalrera.android.services.authent.dataservice.otp.OtpDataService
import com.dalrera.android.services.authent.model.GenerateOTPResult
import com.dalrera.android.services.authent.model.OTPError
import com.dalrera.android.services.authent.model.OTPMedia
import com.dalrera.android.services.authent.ws.rescue.RescueWsProvider
import com.dalrera.android.services.common.api.data.DataError
import com.dalrera.android.services.common.api.data.DataResult
import kotlinx.coroutines.withContext
import org.slf4j.LoggerFactory

internal class RescueMediaVerifOtpDataServiceImpl(private val wsProvider: RescueWsProvider) :
    OtpDataService<RescueMediaVerifOtpParameter>() {

    companion object {
        @JvmStatic
        private val logger = LoggerFactory.getLogger(RescueMediaVerifOtpDataServiceImpl::class.java)
    }

    override suspend fun generateOtp(parameter: RescueMediaVerifOtpParameter): DataResult<GenerateOTPResult, DataError<OTPError>> =
        withContext(dispatcherIO) {
            // Sends parameter.media as it stands. It starts null and is set only from outside this
            // class, so whatever was assigned before this call is what gets sent.
            return@withContext wsProvider.generateOTPVerification(parameter.login, parameter.rescueMedia, parameter.media)
        }

    override suspend fun getOtpMedia(parameter: RescueMediaVerifOtpParameter): DataResult<List<OTPMedia>, DataError<OTPError>> =
        withContext(dispatcherIO) {
            return@withContext wsProvider.getOTPMedias(parameter.login, parameter.rescueMedia)
        }

    override suspend fun validateOtp(parameter: RescueMediaVerifOtpParameter, otp: String): DataResult<Unit, DataError<OTPError>> =
        withContext(dispatcherIO) {
            return@withContext wsProvider.validateOTPVerification(parameter.login, parameter.rescueMedia, otp)
        }
}
