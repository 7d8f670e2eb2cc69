package account.api

/**
 * Failure definition for account operations.
 */
sealed interface AccountFailure {
    /**
     * Marks failure on password reset process.
     *
     * @param exception the causing exception.
     */
    data class PasswordResetError(val exception: AccountConfigException) : AccountFailure

    /**
     * Marks failure with no active account.
     */
    data object NoActiveAccountError : AccountFailure

    /**
     * Marks failure on ask account data.
     *
     * @param exception the causing exception.
     */
    data class AccountNotAvailableError(val exception: WrappedException) : AccountFailure

    /**
     * Marks failure on incorrect login to account.
     *
     * @param exception the causing exception.
     */
    data class AccountBadLoginError(val exception: AccountRequestException) : AccountFailure

    /**
     * Marks failure on incorrect password to account.
     *
     * @param exception the causing exception.
     */
    data class AccountBadPasswordError(val exception: AccountDataException) : AccountFailure

    /**
     * Marks failure on incorrect account credentials.
     *
     * @param exception the causing exception.
     */
    data class AccountBadCredentialsError(val exception: AccountAccessException) : AccountFailure

    /**
     * Marks failure while account locked.
     *
     * @param exception the causing exception.
     */
    data class AccountLockedError(val exception: AccountNetworkException) : AccountFailure

    /**
     * Marks a general account failure.
     *
     * @param exception the causing exception.
     */
    data class AccountError(val exception: AccountSyncException) : AccountFailure

    /**
     * Marks an F5 failure on account.
     *
     * @param exception the causing exception.
     */
    data class AccountF5Error(val exception: AccountStorageException) : AccountFailure

    /**
     * Marks failure on a bad account country.
     *
     * @param exception the causing exception.
     */
    data class AccountBadCountryError(val exception: AccountServiceException) : AccountFailure
}
