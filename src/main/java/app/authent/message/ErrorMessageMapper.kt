/*
 * Translates authentication-related DataError values into Android string resource ids, with one
 * mapper per flow: sign-in, OTP, password change and backup contact. Each mapper checks for a
 * network error first and returns the shared network message. Otherwise it switches on that flow's
 * own error field, which is either an enum or a raw code string held in the constants below. An
 * unmatched or absent code yields null, so the caller must supply its own fallback. The mappers
 * hold no state and can be called in any order.
 */
package app.authent.message

import androidx.annotation.StringRes
import app.ids.R
import com.dalrera.android.services.authent.model.CasError
import com.dalrera.android.services.authent.model.CasErrorCode
import com.dalrera.android.services.authent.model.OTPError
import com.dalrera.android.services.authent.model.PasswordChangeError
import com.dalrera.android.services.authent.model.PasswordError
import com.dalrera.android.services.authent.model.RescueError
import com.dalrera.android.services.common.api.data.DataError
import com.dalrera.android.services.common.api.data.getErrorFromDataError
import org.slf4j.LoggerFactory

object ErrorMessageMapper {

    /**
     * These five codes are public and the rest are private. All are compared with the code strings
     * carried by OTP and rescue errors using plain equality, so each must match the incoming value
     * exactly.
     */
    const val CLIENT_UNKNOWN_CODE = "CLIENT_INCONNU"
    const val ACCOUNT_NOT_FOUND_CODE = "COMPTE_INEXISTANT"
    private const val OTP_SECURITY_ERROR_CODE = "ERREUR_SECURITE_PAR_CODE_OTP"
    const val VINCI_NOT_FINALIZED_SFR_CODE = "COMPTE_VINCI_NON_FINALISE_SFR"
    const val VINCI_NOT_FINALIZED_RED_CODE = "COMPTE_VINCI_NON_FINALISE_RED"

    /**
     * OTP code group: the two spellings of expired-or-invalid share one message, and so do the
     * missing-code and missing-parameter codes.
     */
    private const val OTP_CODE_INVALID = "CODE_OTP_INVALIDE"
    private const val OTP_CODE_EXPIRED_OR_INVALID = "CODE_OTP_EXPIRE_OU_INVALIDE"
    private const val OTP_EXPIRED_OR_INVALID_CODE = "OTP_EXPIRED_OR_INVALID"
    private const val OTP_CODE_MANDATORY = "CODE_OTP_OBLIGATOIRE"
    private const val MANDATORY_PARAMETER_MISSING_CODE = "MANDATORY_PARAMETER_MISSING"
    /**
     * Both backup format codes are matched in the OTP mapper and in the backup contact mapper, and
     * give the same messages in each.
     */
    private const val BACKUP_MOBILE_FORMAT_INCORRECT_CODE = "MOBILE_DE_SECOURS_FORMAT_INCORRECT"
    private const val BACKUP_EMAIL_FORMAT_INCORRECT_CODE = "EMAIL_DE_SECOURS_FORMAT_INCORRECT"

    private const val MEDIA_NOTIFICATION_LIST_EMPTY_CODE = "MEDIA_NOTIFICATION_LIST_EMPTY"
    private const val UNKNOWN_OR_EXPIRED_CHALLENGE_CODE = "UNKNOWN_OR_EXPIRED_CHALLENGE"

    private const val TECHNICAL_EXCEPTION_CODE = "TECHNICAL_EXCEPTION"

    /**
     * Backup contact change codes, matched only by backupContactErrorStringRes.
     */
    private const val BACKUP_MOBILE_MODIFICATION_OTP_SECURED_CODE = "MODIFICATION_MOBILE_DE_SECOURS_SECURISE_PAR_CODE_OTP"
    private const val BACKUP_MOBILE_MODIFICATION_NOT_AUTHENTICATED_CODE =
        "MODIFICATION_MOBILE_DE_SECOURS_SECURISE_NON_AUTHENTIFIE_PAR_OTP"

    private const val BACKUP_EMAIL_MODIFICATION_OTP_SECURED_CODE = "MODIFICATION_EMAIL_DE_SECOURS_SECURISE_PAR_CODE_OTP"
    private const val BACKUP_EMAIL_MODIFICATION_NOT_AUTHENTICATED_CODE =
        "MODIFICATION_EMAIL_DE_SECOURS_SECURISE_NON_AUTHENTIFIE_PAR_OTP"

    private const val BACKUP_EMAIL_DIFFERENT_IDENTIFIER_CODE = "EMAIL_DE_SECOURS_DIFFERENT_IDENTIFIANT"

    private val LOGGER = LoggerFactory.getLogger(ErrorMessageMapper::class.java)

    /**
     * Maps sign-in errors by CasErrorCode. For bad password and bad credentials, withCredentials
     * chooses between a combined user-or-password message and a min/max-specific one.
     */
    @StringRes
    fun authErrorStringRes(error: DataError<CasError>, withCredentials: Boolean): Int? {
        val e = error.getErrorFromDataError()

        // The test is on the wrapper itself, not on the extracted error, so a network failure
        // returns the network message whatever e holds.
        if (error is DataError.NetworkError) {
            return R.string.dsrt_auth_error_network_error
        }

        // A null e, or a code outside the listed ones such as a new CasErrorCode value, falls
        // through to else and returns null.
        return when (e?.errorCode) {
            CasErrorCode.BAD_LOGIN -> R.string.dsrt_auth_error_bad_login
            // Example: BAD_PASSWORD with withCredentials true gives user_or_password_invalid, and
            // with false gives bad_password_min_max.
            CasErrorCode.BAD_PASSWORD -> {
                if (withCredentials) {
                    R.string.dsrt_auth_error_user_or_password_invalid
                } else {
                    R.string.dsrt_auth_error_bad_password_min_max
                }
            }
            CasErrorCode.BAD_CREDENTIALS_EXCEPTION -> {
                if (withCredentials) {
                    R.string.dsrt_auth_error_user_or_password_invalid
                } else {
                    R.string.dsrt_auth_error_bad_credentials_exception_min_max
                }
            }
            CasErrorCode.BAD_COUNTRY_EXCEPTION -> R.string.dsrt_auth_error_bad_country_exception
            CasErrorCode.F5_EXCEPTION -> R.string.dsrt_auth_error_f5_exception
            CasErrorCode.ACCOUNT_LOCKED_EXCEPTION -> R.string.dsrt_auth_error_account_locked
            CasErrorCode.MEDIA_NOTIFICATION_LIST_EMPTY -> R.string.dsrt_auth_error_media_notification_list_empty
            CasErrorCode.TECHNICAL_EXCEPTION -> R.string.dsrt_auth_error_technical
            else -> null
        }
    }

    /**
     * Accepts any OTPError subtype through the out projection. The when below has no else, so a
     * new OTPError subtype needs its own branch here for this to compile.
     */
    @StringRes
    fun otpErrorStringRes(error: DataError<out OTPError>): Int? {
        val e = error.getErrorFromDataError()

        if (error is DataError.NetworkError) {
            return R.string.dsrt_auth_error_network_error
        }

        return when (e) {
            // When no error is extracted, this returns null rather than a generic message.
            null -> null
            is OTPError.DefaultError, is OTPError.OTPUnrecoverableError -> {
                // Reads code from whichever of the two types e is. For example, CLIENT_INCONNU and
                // COMPTE_INEXISTANT both give the account-not-found message, and an unknown code
                // gives null.
                when ((e as? OTPError.DefaultError)?.code ?: (e as? OTPError.OTPUnrecoverableError)?.code) {
                    OTP_CODE_INVALID -> R.string.dsrt_auth_error_otp_invalid
                    OTP_EXPIRED_OR_INVALID_CODE -> R.string.dsrt_auth_error_otp_expired_or_invalid
                    OTP_CODE_EXPIRED_OR_INVALID -> R.string.dsrt_auth_error_otp_expired_or_invalid
                    OTP_CODE_MANDATORY -> R.string.dsrt_auth_error_otp_missing_or_invalid
                    MANDATORY_PARAMETER_MISSING_CODE -> R.string.dsrt_auth_error_otp_missing_or_invalid
                    BACKUP_MOBILE_FORMAT_INCORRECT_CODE -> R.string.dsrt_auth_error_backup_mobile_format_incorrect
                    BACKUP_EMAIL_FORMAT_INCORRECT_CODE -> R.string.dsrt_auth_error_backup_email_format_incorrect
                    CLIENT_UNKNOWN_CODE -> R.string.dsrt_auth_error_account_not_found
                    ACCOUNT_NOT_FOUND_CODE -> R.string.dsrt_auth_error_account_not_found
                    MEDIA_NOTIFICATION_LIST_EMPTY_CODE -> R.string.dsrt_auth_error_otp_media_notification_list_empty
                    UNKNOWN_OR_EXPIRED_CHALLENGE_CODE -> R.string.dsrt_auth_error_unknown_or_expired_challenge
                    VINCI_NOT_FINALIZED_SFR_CODE -> R.string.dsrt_auth_error_vinci_not_finalized_sfr
                    VINCI_NOT_FINALIZED_RED_CODE -> R.string.dsrt_auth_error_vinci_not_finalized_red
                    OTP_SECURITY_ERROR_CODE -> R.string.dsrt_auth_error_otp_ano_security
                    TECHNICAL_EXCEPTION_CODE -> R.string.dsrt_auth_error_technical
                    else -> null
                }
            }
            is OTPError.OTPNotificationMissing -> R.string.dsrt_auth_error_technical
        }
    }

    /**
     * Maps password change errors by the ascErrorType enum. UNKNOWN_CLIENT reuses the
     * account-not-found message that the OTP mapper also uses.
     */
    @StringRes
    fun passwordChangeErrorStringRes(error: DataError<PasswordError>): Int? {
        val e = error.getErrorFromDataError()

        if (error is DataError.NetworkError) {
            return R.string.dsrt_auth_error_network_error
        }

        // e?.ascErrorType is null when no error was extracted; that case reaches else and gives
        // null.
        return when (e?.ascErrorType) {
            PasswordChangeError.PREVIOUS_PASSWORD_INCORRECT -> R.string.dsrt_auth_error_change_password_previous_password_incorrect
            PasswordChangeError.PREVIOUS_PASSWORD_MANDATORY -> R.string.dsrt_auth_error_change_password_previous_password_mandatory
            PasswordChangeError.NEW_PASSWORD_LENGTH -> R.string.dsrt_auth_error_change_password_new_password_length
            PasswordChangeError.NEW_PASSWORD_MANDATORY -> R.string.dsrt_auth_error_change_password_new_password_mandatory
            PasswordChangeError.NEW_PASSWORD_MUST_BE_DIFFERENT -> R.string.dsrt_auth_error_change_password_new_password_must_be_different
            PasswordChangeError.NEW_PASSWORD_FORBIDDEN_CHARACTERS -> R.string.dsrt_auth_error_change_password_new_password_forbidden_characters
            PasswordChangeError.NEW_PASSWORD_UPPERCASE_LOWERCASE_CHARACTERS_COUNT -> R.string.dsrt_auth_error_change_password_new_password_uppercase_characters_count
            PasswordChangeError.NEW_PASSWORD_DIGITAL_CHARACTERS_COUNT -> R.string.dsrt_auth_error_change_password_new_password_digital_characters_count
            PasswordChangeError.NEED_VALIDATED_OTP -> R.string.dsrt_auth_error_change_password_need_otp_validated
            PasswordChangeError.UNKNOWN_CLIENT -> R.string.dsrt_auth_error_account_not_found
            else -> null
        }
    }

    /**
     * Maps backup contact errors by the RescueError code string. After the network check, a null
     * error or an unlisted code returns null.
     */
    @StringRes
    fun backupContactErrorStringRes(error: DataError<RescueError>): Int? {
        val e = error.getErrorFromDataError()

        if (error is DataError.NetworkError) {
            return R.string.dsrt_auth_error_network_error
        }

        return when (e?.code) {
            BACKUP_MOBILE_MODIFICATION_OTP_SECURED_CODE -> R.string.dsrt_auth_error_change_backup_mobile_otp_secured
            BACKUP_MOBILE_MODIFICATION_NOT_AUTHENTICATED_CODE -> R.string.dsrt_auth_error_change_backup_mobile_not_authenticated
            BACKUP_EMAIL_MODIFICATION_OTP_SECURED_CODE -> R.string.dsrt_auth_error_change_backup_email_otp_secured
            BACKUP_EMAIL_MODIFICATION_NOT_AUTHENTICATED_CODE -> R.string.dsrt_auth_error_change_backup_email_not_authenticated
            BACKUP_EMAIL_DIFFERENT_IDENTIFIER_CODE -> R.string.dsrt_auth_error_change_backup_email_different_identifier
            BACKUP_MOBILE_FORMAT_INCORRECT_CODE -> R.string.dsrt_auth_error_backup_mobile_format_incorrect
            BACKUP_EMAIL_FORMAT_INCORRECT_CODE -> R.string.dsrt_auth_error_backup_email_format_incorrect
            else -> null
        }
    }
}
