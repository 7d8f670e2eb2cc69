/*
 * Generates and validates the OTP that confirms a new contact media through the web service
 * provider, which is fetched afresh from getWsProvider on each call. generateOtp stores the act
 * name returned by the service along with the media it was issued for, and validateOtp sends that
 * act name back with the user's code. The two calls share that stored state, so generateOtp must
 * succeed before validateOtp, and both run on dispatcherIO.
 */
package com.dalrera.android.services.authent.dataservice.otp.vinci.transformation

import com.dalrera.android.services.authent.dataservice.otp.OtpDataService
import com.dalrera.android.services.authent.model.GenerateOTPResult
import com.dalrera.android.services.authent.model.OTPError
import com.dalrera.android.services.authent.model.OTPMedia
import com.dalrera.android.services.authent.ws.vinci.transformation.VinciTransformationWsProvider
import com.dalrera.android.services.common.api.data.DataError
import com.dalrera.android.services.common.api.data.DataResult
import kotlinx.coroutines.withContext
import org.slf4j.LoggerFactory

/**
 * Data service generating and validating the OTP that confirms a new contact media
 */
internal class VinciTransformationContactMediaOtpDataServiceImpl(private val getWsProvider: () -> VinciTransformationWsProvider) : OtpDataService<VinciTransformationContactMediaOtpParameter>() {

    /**
     * Act name from the most recent successful generation; it is null before any generation and
     * after a failed one.
     */
    private var dynamicAct: DynamicActName? = null

    override suspend fun generateOtp(parameter: VinciTransformationContactMediaOtpParameter): DataResult<GenerateOTPResult, DataError<OTPError>> = withContext(dispatcherIO) {
        // Cleared first so that a failed request cannot leave an older act name for validateOtp to
        // reuse.
        dynamicAct = null
        val result = getWsProvider().generateOTPConfirmContact(login = parameter.login, media = parameter.newContactMedia, clientProfile = parameter.clientProfile)
        when (result) {
            is DataResult.Failure -> result
            is DataResult.Success -> {
                this@VinciTransformationContactMediaOtpDataServiceImpl.dynamicAct =
                    DynamicActName(
                        act = result.result.actName ?: "",
                        contactMedia = parameter.newContactMedia
                    )

                // Only the notification reaches the caller; the act name stays inside this
                // service.
                DataResult.Success(result.result.otpNotification)
            }
        }
    }

    override suspend fun getOtpMedia(parameter: VinciTransformationContactMediaOtpParameter): DataResult<List<OTPMedia>, DataError<OTPError>> = withContext(dispatcherIO) {
        DataResult.Failure(DataError.AppError(OTPError.DefaultError("should_not_happen", null)))
    }

    override suspend fun validateOtp(parameter: VinciTransformationContactMediaOtpParameter, otp: String): DataResult<Unit, DataError<OTPError>> = withContext(dispatcherIO) {
        val dynamicAct = this@VinciTransformationContactMediaOtpDataServiceImpl.dynamicAct
        // Example: the OTP was generated for media A, then newContactMedia changed to B; the
        // medias differ, so no web call is made and wrong_act_name is returned.
        if (dynamicAct != null && dynamicAct.contactMedia == parameter.newContactMedia) {
            getWsProvider().validateOTP(parameter.login, otp, dynamicAct.act)
        } else {
            DataResult.Failure(DataError.AppError(OTPError.DefaultError("wrong_act_name", null)))
        }
    }

    companion object {
        private val LOG = LoggerFactory.getLogger(this::class.java.enclosingClass)
    }
}
