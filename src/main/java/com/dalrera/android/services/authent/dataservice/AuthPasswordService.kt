package com.dalrera.android.services.authent.dataservice

import androidx.annotation.RestrictTo
import androidx.annotation.WorkerThread
import app.callbacks.TripleStringCallback
import com.dalrera.android.services.authent.model.AscError
import com.dalrera.android.services.authent.model.OtpSenderBrand
import com.dalrera.android.services.authent.model.PasswordError
import com.dalrera.android.services.authent.model.PasswordRule
import com.dalrera.android.services.authent.model.ResetMedia
import com.dalrera.android.services.common.api.data.DataError
import com.dalrera.android.services.common.api.data.DataResult

/**
 * Password change, policy, recovery and reset calls. Deprecated members remain callable but carry
 * replacement hints. Failures arrive as DataError of PasswordError or AscError depending on the
 * call.
 */
interface AuthPasswordService {
    /**
     * Lint restricts this to code inside the library, and removeListener carries the same
     * restriction.
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    fun addListener(listener: TripleStringCallback)

    /**
     * Success carries Unit, so the caller learns only success or a PasswordError.
     */
    @WorkerThread
    suspend fun changePassword2(accountType: String, login: String, oldPassword: String, newPassword: String): DataResult<Unit, DataError<PasswordError>>

    @Deprecated(message = "Use getPasswordRules (V2.5). Will be deleted in 8.0.0.", replaceWith = ReplaceWith("getPasswordRules()"))
    @WorkerThread
    suspend fun getPasswordPolicy(login: String): DataResult<String, DataError<PasswordError>>

    /**
     * Recovery options come back as a list of PasswordRule. Failures here use AscError, not
     * PasswordError.
     */
    @WorkerThread
    suspend fun getRecoveryOptions(): DataResult<List<PasswordRule>, DataError<AscError>>

    @Deprecated(message = "Use resetPassword (V3). Will be deleted in 8.0.0.", replaceWith = ReplaceWith("resetPasswordV2(login, resetMedia, clientProfile)"))
    @WorkerThread
    suspend fun getResetMedia(login: String): DataResult<List<ResetMedia>, DataError<AscError>>

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    fun removeListener(listener: TripleStringCallback)

    @Deprecated(message = "Use resetPassword (V3). Will be deleted in 8.0.0.", replaceWith = ReplaceWith("resetPasswordV2(login, resetMedia, clientProfile)"))
    @WorkerThread
    suspend fun resetPasswordV2(login: String, resetMedia: ResetMedia, clientProfile: OtpSenderBrand): DataResult<Unit, DataError<AscError>>

    /**
     * Unlike changePassword2, this takes an extra additionalValue.
     */
    @Deprecated(message = "Use changePassword (V2.5). Will be deleted in 8.0.0.", replaceWith = ReplaceWith("changePassword(accountType, login, oldPassword, newPassword)"))
    @WorkerThread
    suspend fun updatePassword(accountType: String, login: String, oldPassword: String, newPassword: String, additionalValue: String): DataResult<Unit, DataError<PasswordError>>

    /**
     * Unit on success means the password was accepted. A rejection comes back as a PasswordError.
     */
    @WorkerThread
    suspend fun validatePassword(login: String, password: String): DataResult<Unit, DataError<PasswordError>>
}
