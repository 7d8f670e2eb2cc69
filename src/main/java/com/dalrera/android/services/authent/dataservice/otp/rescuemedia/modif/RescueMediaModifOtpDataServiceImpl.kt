/*
 * Runs the one-time-code steps for changing a rescue media value through the rescue web provider,
 * using the login and rescue media held in a RescueMediaModifOtpParameter. Generation sends the
 * new value, and validation sends the typed code. Each web call runs inside withContext on the
 * base class's dispatcherIO, and the provider's result is returned unchanged.
 */
package com.dalrera.android.services.authent.dataservice.otp.rescuemedia.modif

import com.dalrera.android.services.authent.dataservice.otp.OtpDataService
import com.dalrera.android.services.authent.model.GenerateOTPResult
import com.dalrera.android.services.authent.model.OTPError
import com.dalrera.android.services.authent.model.OTPMedia
import com.dalrera.android.services.authent.ws.rescue.RescueWsProvider
import com.dalrera.android.services.common.api.data.DataError
import com.dalrera.android.services.common.api.data.DataResult
import kotlinx.coroutines.withContext
import org.slf4j.LoggerFactory

internal class RescueMediaModifOtpDataServiceImpl(private val wsProvider: RescueWsProvider) :
    OtpDataService<RescueMediaModifOtpParameter>() {

    companion object {
        @JvmStatic
        private val logger = LoggerFactory.getLogger(RescueMediaModifOtpDataServiceImpl::class.java)
    }

    override suspend fun generateOtp(parameter: RescueMediaModifOtpParameter): DataResult<GenerateOTPResult, DataError<OTPError>> =
        withContext(dispatcherIO) {
            return@withContext wsProvider.generateOTPModification(parameter.login, parameter.rescueMedia, parameter.newValue)
        }

    /**
     * Makes no web call: every call returns an AppError failure carrying the "should_not_happen"
     * code, so this flow gives no media list to choose from.
     */
    override suspend fun getOtpMedia(parameter: RescueMediaModifOtpParameter): DataResult<List<OTPMedia>, DataError<OTPError>> {
        // Should not happen
        return DataResult.Failure(DataError.AppError(OTPError.DefaultError("should_not_happen", null)))
    }

    /**
     * Only the login, the rescue media and the code are sent here; newValue is passed at
     * generation alone.
     */
    override suspend fun validateOtp(parameter: RescueMediaModifOtpParameter, otp: String): DataResult<Unit, DataError<OTPError>> =
        withContext(dispatcherIO) {
            return@withContext wsProvider.validateOTPModification(parameter.login, parameter.rescueMedia, otp)
        }
}
