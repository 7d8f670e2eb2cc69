/*
 * Runs the login OTP steps against the remote authentication service, reading from and writing
 * into a shared LoginOtpData. generateOtp sends a code to the chosen or last-notified medium, and
 * validateOtp exchanges the code for a token stored on that same object. getOtpMedia returns the
 * locally held media list without any network call.
 */
package com.dalrera.android.services.authent.dataservice.otp.login

import com.dalrera.android.services.authent.dataservice.AuthRemoteService
import com.dalrera.android.services.authent.dataservice.otp.OtpDataService
import com.dalrera.android.services.authent.model.GenerateOTPResult
import com.dalrera.android.services.authent.model.OTPError
import com.dalrera.android.services.authent.model.OTPMedia
import com.dalrera.android.services.common.api.data.DataError
import com.dalrera.android.services.common.api.data.DataResult
import kotlinx.coroutines.withContext
import org.slf4j.LoggerFactory

internal class LoginOtpDataServiceImpl(private val getAuthenticationDataService: () -> AuthRemoteService) :
    OtpDataService<LoginOtpData>() {

    companion object {
        private val log = LoggerFactory.getLogger(LoginOtpDataServiceImpl::class.java)
    }

    override suspend fun validateOtp(
        otpData: LoginOtpData,
        code: String,
    ): DataResult<Unit, DataError<OTPError>> = withContext(dispatcherIO) {
        getAuthenticationDataService().loginWithCode(otpData.login, otpData.challenge, code).let {
            if (it is DataResult.Success) {
                // The token is kept on otpData rather than returned, so callers read it from there
                // after the Unit result.
                otpData.token = it.result
                DataResult.Success(Unit)
            } else {
                // Any non-success is treated as a Failure and its error is rewrapped, because the
                // success type changes from token to Unit.
                DataResult.Failure((it as DataResult.Failure).error)
            }
        }
    }

    override suspend fun getOtpMedia(otpData: LoginOtpData): DataResult<List<OTPMedia>, DataError<OTPError>> {
        return DataResult.Success(otpData.availableOTPMedia)
    }

    override suspend fun generateOtp(otpData: LoginOtpData): DataResult<GenerateOTPResult, DataError<OTPError>> =
        withContext(dispatcherIO) {
            if (otpData.media != null) {
                getAuthenticationDataService().generateOtp(otpData.login, otpData.challenge, otpData.media)
            } else {
                // Falls back to the media of the last notification
                val selectedMedia = otpData.availableOTPMedia.firstOrNull { it.media == otpData.notification?.media }
                // If no offered media matches, nothing is sent and an app-level error is returned.
                // When notification is null, only an entry whose media is null can match.
                if (selectedMedia != null) {
                    getAuthenticationDataService().generateOtp(otpData.login, otpData.challenge, selectedMedia)
                } else {
                    DataResult.Failure(DataError.AppError(OTPError.DefaultError("media_not_found_to_generate_otp", null)))
                }
            }
        }
}
