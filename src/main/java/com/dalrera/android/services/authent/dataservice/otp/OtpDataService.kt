package com.dalrera.android.services.authent.dataservice.otp

import androidx.annotation.WorkerThread
import app.authent.message.ErrorMessageMapper
import authentication.Authentication
import com.dalrera.android.services.authent.model.GenerateOTPResult
import com.dalrera.android.services.authent.model.OTPError
import com.dalrera.android.services.authent.model.OTPMedia
import com.dalrera.android.services.common.api.data.DataError
import com.dalrera.android.services.common.api.data.DataResult
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * Base class for one OTP flow per request type T. The helpers below run their property lookups on
 * dispatcherIO.
 */
abstract class OtpDataService<T : OtpRequest>(protected val dispatcherIO: CoroutineContext = Dispatchers.IO) {

    companion object {
        private val LOG: Logger = LoggerFactory.getLogger(OtpDataService::class.java)
        private const val OTP_SENDER_KEY = "sun_auth_otp_sender"
        private const val OTP_REGEXP_KEY = "sun_auth_otp_regexp"
        /**
         * This pattern has no anchors, so it takes the first six consecutive digits. For example,
         * "code 1234567" yields "123456".
         */
        private const val OTP_REGEXP_PATTERN = "([0-9]{6})"
    }

    /**
     * Request OTP process
     *
     * @param otpParameter technical parameter description required by the OTP process
     *
     * @return the result expected or an error identified
     */
    @WorkerThread
    abstract suspend fun generateOtp(otpParameter: T): DataResult<GenerateOTPResult, DataError<OTPError>>

    /**
     * Get available medium on which the OTP can be sent
     *
     * @param otpParameter technical parameter description required by the OTP process
     *
     * @return the list of available media or an error identified
     */
    @WorkerThread
    abstract suspend fun getOtpMedia(otpParameter: T): DataResult<List<OTPMedia>, DataError<OTPError>>

    /**
     * Validate OTP
     *
     * @param otpParameter technical parameter description required by the OTP process
     * @param otp the value of the OTP to be validated
     *
     * @return the result expected or an error identified
     */
    @WorkerThread
    abstract suspend fun validateOtp(otpParameter: T, otp: String): DataResult<Unit, DataError<OTPError>>

    /**
     * Get the sender name for sms during an OTP process
     *
     * @return the name of the sender
     */
    open suspend fun getOtpSmsSender(): String? = withContext(dispatcherIO) {
        val otpSenderDef = Authentication.requireInstance().config.clientProfile.otpSender
        // A sender stored in the property store wins over the configured default. The elvis covers
        // a store that returns null even when given a default.
        Authentication.requireInstance().callback.localRepository.loadConfigurationValue(OTP_SENDER_KEY, otpSenderDef) ?: otpSenderDef
    }

    /**
     * Utility method to provide the correspondence between an error code
     * and a message code usable in android.
     *
     * Returning null means you do not know this situation as an identified error,
     * exit in the list of errors proposed by the sdk or just exit a message non-compliant.
     *
     * The SDK will generate a generic error with a generic message usable in Android with
     * a unique code
     *
     * @param dataError the origin error provided by the web service
     *
     * @return an integer resource indicator for a string in Android or null
     */
    open fun mapErrorCode(dataError: DataError<OTPError>): Int? = ErrorMessageMapper.otpErrorStringRes(dataError)

    /**
     * Parse sms content to extract the activation token
     *
     * @param sms sms content
     *
     * @return activation token
     */
    suspend fun parseSms(sms: String): String? = withContext(dispatcherIO) {
        // A pattern stored by the host overrides the built-in six-digit one, and null falls back
        // to it in the same way.
        val regexp = Authentication.requireInstance().callback.localRepository.loadConfigurationValue(OTP_REGEXP_KEY, OTP_REGEXP_PATTERN) ?: OTP_REGEXP_PATTERN
        val regex = Regex(regexp)
        // This takes the last group of the first match only. A pattern without groups yields the
        // whole match, and no match yields null.
        regex.find(sms)?.groupValues?.lastOrNull()
    }
}
