/*
 * Runs the OTP steps for a contact-information edit. Generation and media lookup go to the
 * personal-info web-service provider, while code validation runs the checker function carried by
 * the parameter. Each call switches to the inherited dispatcherIO and returns the provider's or
 * checker's DataResult unchanged.
 */
package com.dalrera.android.services.authent.dataservice.otp.personal

import com.dalrera.android.services.authent.dataservice.otp.OtpDataService
import com.dalrera.android.services.authent.model.GenerateOTPResult
import com.dalrera.android.services.authent.model.OTPError
import com.dalrera.android.services.authent.model.OTPMedia
import com.dalrera.android.services.authent.ws.personal.PersonalInfoWsProvider
import com.dalrera.android.services.common.api.data.DataError
import com.dalrera.android.services.common.api.data.DataResult
import kotlinx.coroutines.withContext
import org.slf4j.LoggerFactory

internal class ContactInfoOtpDataServiceImpl(
    private val wsProvider: PersonalInfoWsProvider,
) : OtpDataService<ContactInfoOtpParameter>() {

    companion object {
        private val logger = LoggerFactory.getLogger(ContactInfoOtpDataServiceImpl::class.java)
    }

    /**
     * Sends the login, the edit type and whatever media is currently set on the parameter; that
     * media is nullable and may still be null if none was chosen.
     */
    override suspend fun generateOtp(parameter: ContactInfoOtpParameter): DataResult<GenerateOTPResult,DataError<OTPError>> {
        return withContext(dispatcherIO) {
            wsProvider.generateOTP(parameter.login,parameter.typeEdition,parameter.media)
        }
    }

    override suspend fun getOtpMedia(parameter: ContactInfoOtpParameter): DataResult<List<OTPMedia>, DataError<OTPError>> {
        return withContext(dispatcherIO) {
            wsProvider.getOTPMedias(parameter.login,parameter.typeEdition)
        }
    }

    /**
     * No web-service call is made here: the outcome is whatever the parameter's isCodeValid lambda
     * returns for this code.
     */
    override suspend fun validateOtp(parameter: ContactInfoOtpParameter, code: String): DataResult<Unit, DataError<OTPError>> {
        return withContext(dispatcherIO) {
            parameter.isCodeValid(code)
        }
    }
}
