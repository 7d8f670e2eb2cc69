package com.dalrera.android.services.authent.dataservice

import androidx.annotation.WorkerThread
import com.dalrera.android.services.authent.model.AccountCodeState
import com.dalrera.android.services.authent.model.AscError
import com.dalrera.android.services.authent.model.CasError
import com.dalrera.android.services.authent.model.GenerateOTPResult
import com.dalrera.android.services.authent.model.OTPError
import com.dalrera.android.services.authent.model.OTPMedia
import com.dalrera.android.services.authent.model.TokenResult
import com.dalrera.android.services.authent.model.UpsLightContent
import com.dalrera.android.services.common.api.data.DataError
import com.dalrera.android.services.common.api.data.DataResult

/**
 * Remote authentication calls. Each suspends and reports failure as a DataError typed per call:
 * CasError, OTPError or AscError.
 */
interface AuthRemoteService {
    /**
     * An omitted flag is true and an omitted extraFlag is false.
     */
    @WorkerThread
    suspend fun createToken(login: String, password: String, flag: Boolean = true, extraFlag: Boolean = false): DataResult<TokenResult, DataError<CasError>>

    suspend fun getCachedToken(): String?

    @WorkerThread
    suspend fun logout()

    @WorkerThread
    suspend fun loginWithCode(login: String, reference: String, code: String): DataResult<TokenResult.Token, DataError<OTPError>>

    @WorkerThread
    suspend fun generateOtp(login: String, reference: String, otpMedia: OTPMedia?): DataResult<GenerateOTPResult.OTPNotification, DataError<OTPError>>

    @WorkerThread
    suspend fun requestOtp(login: String): DataResult<AccountCodeState, DataError<AscError>>

    @WorkerThread
    suspend fun fetchUserProfile(token: String): DataResult<UpsLightContent, DataError<CasError>>
}
