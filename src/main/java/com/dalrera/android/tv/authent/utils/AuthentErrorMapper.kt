package com.dalrera.android.tv.authent.utils

import account.api.AccountAccessException
import account.api.AccountConfigException
import account.api.AccountDataException
import account.api.AccountNetworkException
import account.api.AccountRequestException
import account.api.AccountServiceException
import account.api.AccountStorageException
import account.api.AccountSyncException
import account.api.WrappedException
import androidx.annotation.StringRes
import authent.account.AuthentError
import com.dalrera.android.services.account.DalreraAccount
import com.dalrera.android.services.common.api.data.DataError
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import resources.R

/**
 * Maps authentication exceptions to user-facing error message string resource IDs.
 */
internal object AuthentErrorMapper {

    private val LOG: Logger = LoggerFactory.getLogger(AuthentErrorMapper::class.java)

    /**
     * Returns a string resource ID describing the given [authentException].
     *
     * @param authentException the exception to describe.
     * @param isOnline selects the online variant of the message for some exception types.
     * @return a string resource ID for the user-facing error message.
     */
    @StringRes
    fun toErrorMessageRes(authentException: Exception, isOnline: Boolean): Int {
        // Branches are tested top to bottom, so an exception matching several types gets the first
        // listed message. The two WrappedException types are distinct classes, and an
        // AccountSyncException with a null cause gets the generic message.
        return when (authentException) {
            is AccountNetworkException -> R.string.authent_error_network
            is AccountServiceException -> R.string.authent_error_service

            is AccountAccessException -> if (isOnline) R.string.authent_error_online else R.string.authent_error_offline

            is AccountConfigException -> if (isOnline) R.string.authent_error_online else R.string.authent_error_offline

            is AccountRequestException -> R.string.authent_error_request

            is AccountDataException -> if (isOnline) R.string.authent_error_online else R.string.authent_error_offline_data

            is AccountStorageException -> R.string.authent_error_storage

            is WrappedException -> R.string.authent_error_wrapped

            // The message depends on the cause of the exception.
            is AccountSyncException -> when (authentException.cause) {
                is DalreraAccount.AccountException -> R.string.authent_error_account
                is app.error2.WrappedException -> R.string.authent_error_cause
                else -> R.string.authent_error_generic
            }

            // Final fallback for errors not covered by any typed case above.
            else -> R.string.authent_error_generic
        }
    }

    /**
     * Checks whether [dataError] is a WebService error whose internal code equals [internalCode].
     *
     * Returns false for any other kind of error.
     */
    fun matchesWsErrorCode(dataError: DataError<out AuthentError>, internalCode: String): Boolean {
        // Only a WsError carries a wsError to inspect, so every other DataError kind yields false.
        if (dataError !is DataError.WsError) return false
        // Only SpecificError exposes an internal code, and the comparison is exact and
        // case-sensitive.
        return when (val wsError = dataError.wsError) {
            is AuthentError.SpecificError -> internalCode == wsError.internalCode
            else -> false
        }
    }
}
