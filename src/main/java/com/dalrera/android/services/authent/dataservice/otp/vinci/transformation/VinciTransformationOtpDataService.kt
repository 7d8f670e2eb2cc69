/*
 * Runs the account-transformation OTP steps against a web-service provider: listing the media for
 * a login, generating a code on a chosen medium, and validating the code entered. Each call
 * switches to the injected coroutine context, which defaults to Dispatchers.IO. Each call also
 * gets its provider fresh from getWsProvider, since the class keeps none. The provider's
 * DataResult is returned as it is.
 */
package com.dalrera.android.services.authent.dataservice.otp.vinci.transformation

import com.dalrera.android.services.authent.dataservice.otp.OtpDataService
import com.dalrera.android.services.authent.model.GenerateOTPResult
import com.dalrera.android.services.authent.model.OTPError
import com.dalrera.android.services.authent.model.OTPMedia
import com.dalrera.android.services.authent.ws.vinci.transformation.VinciTransformationWsProvider
import com.dalrera.android.services.common.api.data.DataError
import com.dalrera.android.services.common.api.data.DataResult
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.slf4j.Logger
import org.slf4j.LoggerFactory

internal class VinciTransformationOtpDataService(
    private val getWsProvider: () -> VinciTransformationWsProvider,
    private val coroutineContext: CoroutineContext = Dispatchers.IO
) : OtpDataService<VinciTransformationGenerationOtpParameter>(coroutineContext) {

    companion object {
        /**
         * Passed as act when generating and as actType when validating, so both calls name the
         * same operation type.
         */
        private const val TRANSFORMATION_TYPE = "transformationCompte"
        private val logger: Logger = LoggerFactory.getLogger(VinciTransformationOtpDataService::class.java)
    }

    override suspend fun generateOtp(parameter: VinciTransformationGenerationOtpParameter): DataResult<GenerateOTPResult, DataError<OTPError>> {
        return withContext(coroutineContext) {
            // The media sent is the chosen OTPMedia's media string, or null when no media has been
            // set on the parameter.
            getWsProvider().generateOTPGeneration(
                login = parameter.login,
                clientProfile = parameter.clientProfile,
                media = parameter.media?.media,
                act = TRANSFORMATION_TYPE
            )
        }
    }

    override suspend fun getOtpMedia(parameter: VinciTransformationGenerationOtpParameter): DataResult<List<OTPMedia>, DataError<OTPError>> {
        return withContext(coroutineContext) {
            // Only the login is sent; clientProfile plays no part in the media lookup.
            getWsProvider().getMediaOTPGeneration(parameter.login)
        }
    }

    override suspend fun validateOtp(
        parameter: VinciTransformationGenerationOtpParameter,
        otp: String
    ): DataResult<Unit, DataError<OTPError>> {
        return withContext(coroutineContext) {
            // The code is checked against the login only, with the same act type used at
            // generation.
            getWsProvider().validateOTP(
                login = parameter.login,
                otpCode = otp,
                actType = TRANSFORMATION_TYPE
            )
        }

    }
}
