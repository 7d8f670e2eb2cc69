/*
 * Picks the OtpDataService that handles a given OTP request from the parameter's runtime type
 * alone. Built-in parameter types resolve to services held by the Authentication instance, fetched
 * through requireInstance on every lookup. Any other type goes to the host callback's optional
 * otpService. If nothing claims the type, an exception is thrown.
 */
package com.dalrera.android.services.authent.dataservice.otp

import authentication.Authentication
import com.dalrera.android.services.authent.dataservice.otp.login.LoginOtpData
import com.dalrera.android.services.authent.dataservice.otp.password.reset.ResetPasswordOtpParameter
import com.dalrera.android.services.authent.dataservice.otp.personal.ContactInfoOtpParameter
import com.dalrera.android.services.authent.dataservice.otp.rescuemedia.modif.RescueMediaModifOtpParameter
import com.dalrera.android.services.authent.dataservice.otp.rescuemedia.verif.RescueMediaVerifOtpParameter
import com.dalrera.android.services.authent.dataservice.otp.vinci.finalization.mail.VinciContactMailOtpParameter
import com.dalrera.android.services.authent.dataservice.otp.vinci.finalization.phone.VinciContactPhoneOtpParameter
import com.dalrera.android.services.authent.dataservice.otp.vinci.transformation.VinciTransformationContactMediaOtpParameter
import com.dalrera.android.services.authent.dataservice.otp.vinci.transformation.VinciTransformationGenerationOtpParameter

object InternalOtpFactory : OtpGenerator {
    /**
     * The cast is unchecked. Correctness relies on each Authentication service being typed for the
     * same parameter class that its branch tests.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : OtpRequest> getDataService(otpParameter: T): OtpDataService<T> {
        // Branches are tested top to bottom, so an object matching several listed types gets the
        // first matching service.
        return when (otpParameter) {
            is ResetPasswordOtpParameter -> Authentication.requireInstance().passwordResetOtp
            is RescueMediaVerifOtpParameter -> Authentication.requireInstance().rescueVerifOtp
            is RescueMediaModifOtpParameter -> Authentication.requireInstance().rescueModifOtp
            is ContactInfoOtpParameter -> Authentication.requireInstance().personalOtp
            is VinciContactPhoneOtpParameter -> Authentication.requireInstance().phoneFinalizationOtp
            is VinciContactMailOtpParameter -> Authentication.requireInstance().mailFinalizationOtp
            is VinciTransformationContactMediaOtpParameter -> Authentication.requireInstance().transformationOtp
            is VinciTransformationGenerationOtpParameter -> Authentication.requireInstance().transformationFlowOtp
            is LoginOtpData -> Authentication.requireInstance().loginOtp
            else -> {
                // Throws IllegalStateException when otpService is null or returns no service. This
                // branch returns directly, so its value bypasses the outer cast.
                return Authentication.requireInstance().callback.otpService?.getDataService(otpParameter)
                    ?: throw IllegalStateException("Unknown parameter")
            }
        } as OtpDataService<T>
    }
}
