/*
 * Drives the password-reset OTP flow through the password web service, taking the login, user name
 * and media from ResetPasswordOtpParameter. Media listing, code generation and validation each run
 * on dispatcherIO and pass the provider's result through unchanged. mapErrorCode turns failures
 * into string resource ids.
 */
package com.dalrera.android.services.authent.dataservice.otp.password.reset

import app.authent.message.ErrorMessageMapper
import app.ids.AppResourceIds
import com.dalrera.android.services.authent.dataservice.otp.OtpDataService
import com.dalrera.android.services.authent.model.GenerateOTPResult
import com.dalrera.android.services.authent.model.OTPError
import com.dalrera.android.services.authent.model.OTPMedia
import com.dalrera.android.services.authent.ws.asc.PasswordWsProvider
import com.dalrera.android.services.common.api.data.DataError
import com.dalrera.android.services.common.api.data.DataResult
import com.dalrera.android.services.common.api.data.getErrorFromDataError
import kotlinx.coroutines.withContext
import org.slf4j.LoggerFactory

/**
 * Both dependencies are lambdas invoked on each call, so the provider and the V4 flag are read
 * fresh every time they are used.
 */
internal class ResetPasswordOtpDataServiceImpl(
    private val getPasswordWsProvider: () -> PasswordWsProvider,
    private val isResetPasswordV4enabled: () -> Boolean,
) :
    OtpDataService<ResetPasswordOtpParameter>() {

    companion object {
        private val log = LoggerFactory.getLogger(ResetPasswordOtpDataServiceImpl::class.java)
    }

    override fun mapErrorCode(dataError: DataError<OTPError>): Int? {
        // Only DefaultError and OTPUnrecoverableError carry a code here. Other error types, or a
        // missing error, yield null and fall through to the generic mapping.
        val code = dataError.getErrorFromDataError()?.let { error ->
            when (error) {
                is OTPError.DefaultError -> error.code
                is OTPError.OTPUnrecoverableError -> error.code
                else -> null
            }
        }
        // Unknown client or missing account get a dedicated message
        return if (code == "CLIENT_INCONNU" || code == "COMPTE_INEXISTANT") {
            AppResourceIds.StringIds.unknownAccountError
        } else {
            // For example, code "CLIENT_INCONNU" maps to unknownAccountError, while any other code
            // or null goes to ErrorMessageMapper.
            ErrorMessageMapper.otpErrorStringRes(dataError)
        }
    }

    override suspend fun getOtpMedia(otpParameter: ResetPasswordOtpParameter): DataResult<List<OTPMedia>, DataError<OTPError>> {
        return withContext(dispatcherIO) {
            getPasswordWsProvider().getOTPMediasToResetPassword(otpParameter.login)
        }
    }

    override suspend fun generateOtp(otpParameter: ResetPasswordOtpParameter): DataResult<GenerateOTPResult, DataError<OTPError>> {
        return withContext(dispatcherIO) {
            // The flag selects the V4 endpoint, which also sends the user name. Otherwise the V3
            // endpoint is called with only the login and media.
            if (isResetPasswordV4enabled()) {
                getPasswordWsProvider().generateOTPToResetPasswordV4(
                    otpParameter.login,
                    otpParameter.userName,
                    otpParameter.media,
                )
            } else {
                getPasswordWsProvider().generateOTPToResetPasswordV3(otpParameter.login, otpParameter.media)
            }
        }
    }

    override suspend fun validateOtp(otpParameter: ResetPasswordOtpParameter, code: String): DataResult<Unit, DataError<OTPError>> {
        return withContext(dispatcherIO) {
            // Validation sends only the login and code; the chosen media is not passed.
            getPasswordWsProvider().validateOTPToResetPassword(
                otpParameter.login,
                code,
            )
        }
    }
}
