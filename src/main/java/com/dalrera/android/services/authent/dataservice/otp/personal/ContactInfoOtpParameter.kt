/*
 * Holds the inputs for a contact-information OTP: the login, which contact field is being edited,
 * and a suspend function that judges a submitted code.
 */
package com.dalrera.android.services.authent.dataservice.otp.personal

import com.dalrera.android.services.authent.dataservice.otp.OtpRequest
import com.dalrera.android.services.authent.model.GenerateOTPResult
import com.dalrera.android.services.authent.model.OTPError
import com.dalrera.android.services.authent.model.OTPMedia
import com.dalrera.android.services.common.api.data.DataError
import com.dalrera.android.services.common.api.data.DataResult

internal data class ContactInfoOtpParameter(

        val login: String,
        val typeEdition: TypeEdition,
        val isCodeValid: suspend (code: String) -> DataResult<Unit, DataError<OTPError>>

) : OtpRequest {

    /**
     * The flags are constant getters. Media and notification are declared in the body, so the
     * data-class equals, hashCode, copy and toString ignore them.
     */
    override val isVerified: Boolean get() = true
    override val isSent: Boolean get() = false
    override var media: OTPMedia? = null
    override var notification: GenerateOTPResult.OTPNotification? = null
}
