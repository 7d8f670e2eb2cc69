package com.dalrera.android.services.account.repository

import com.dalrera.android.services.account.api.repository.AccountRepositoryApi
import com.dalrera.android.services.authent.model.OtpSenderBrand
import com.dalrera.android.services.authent.model.ResetMedia

/**
 * Returns a result instead of throwing, so an unsupported media type comes back as code 4 with an
 * empty Exception.
 */
internal suspend fun AccountRepositoryImpl.resetPasswordOnMediaCoroutine(
    media: ResetMedia, login: String, brand: OtpSenderBrand
): AccountRepositoryApi.ResetPasswordResult {

    // Only media types 1 and 2 can be used for a reset, anything else yields result code 4
    return when (media.type) {
        1,
        2,
        -> resetSelfcarePassword(login, media, brand)

        else -> AccountRepositoryApi.ResetPasswordResult(
            4,
            Exception(),
        )
    }
}
