/*
 * Translates web-service error code strings into PasswordChangeError values, and converts
 * OTPMediaWsModel into OTPMedia.
 */
package com.dalrera.android.services.authent.utils

import com.dalrera.android.services.authent.model.OTPMedia
import com.dalrera.android.services.authent.model.PasswordChangeError
import com.dalrera.android.services.authent.ws.otp.OTPMediaWsModel

/**
 * parseError compares these values by exact string equality, so changing any spelling here sends
 * that code to PasswordChangeError.OTHER.
 */
private const val PREVIOUS_PASSWORD_INCORRECT_CODE = "ANCIEN_MOT_DE_PASSE_INCORRECT"
private const val PREVIOUS_PASSWORD_MANDATORY_CODE = "ANCIEN_MOT_DE_PASSE_OBLIGATOIRE"
private const val UPPERCASE_LOWERCASE_COUNT_CODE =
    "NOMBRE_CARACTERES_MAJISCULE_OU_MINUSCULE_INCORRECT"
private const val NUMERIC_COUNT_CODE = "NOMBRE_CARACTERES_NUMERIQUES_INCORRECT"
private const val NEW_PASSWORD_LENGTH_CODE = "TAILLE_MOT_DE_PASSE_INCORRECT"
private const val NEW_PASSWORD_MANDATORY_CODE = "NOUVEAU_MOT_DE_PASSE_OBLIGATOIRE"
private const val NEW_PASSWORD_MUST_BE_DIFFERENT_CODE =
    "NOUVEAU_MOT_DE_PASSE_DIFFERENT_AUX_DERNIERS_MOTS_DE_PASSE"
private const val FORBIDDEN_CHARACTERS_CODE = "CARACTERES_NON_AUTORISES"
private const val NEED_VALIDATED_OTP_CODE = "ACTE_SECURISE_PAR_CODE_OTP"
private const val UNKNOWN_CLIENT_CODE = "CLIENT_INCONNU"

/**
 * Matching is exact and case-sensitive, and any code not listed falls to PasswordChangeError.OTHER
 * instead of failing; e.g. ACTE_SECURISE_PAR_CODE_OTP gives NEED_VALIDATED_OTP, but
 * acte_securise_par_code_otp gives OTHER.
 */
internal fun parseError(errorCode: String): PasswordChangeError {
    return when (errorCode) {
        PREVIOUS_PASSWORD_INCORRECT_CODE -> PasswordChangeError.PREVIOUS_PASSWORD_INCORRECT
        PREVIOUS_PASSWORD_MANDATORY_CODE -> PasswordChangeError.PREVIOUS_PASSWORD_MANDATORY
        UPPERCASE_LOWERCASE_COUNT_CODE -> PasswordChangeError.NEW_PASSWORD_UPPERCASE_LOWERCASE_CHARACTERS_COUNT
        NUMERIC_COUNT_CODE -> PasswordChangeError.NEW_PASSWORD_DIGITAL_CHARACTERS_COUNT
        NEW_PASSWORD_LENGTH_CODE -> PasswordChangeError.NEW_PASSWORD_LENGTH
        NEW_PASSWORD_MUST_BE_DIFFERENT_CODE -> PasswordChangeError.NEW_PASSWORD_MUST_BE_DIFFERENT
        NEW_PASSWORD_MANDATORY_CODE -> PasswordChangeError.NEW_PASSWORD_MANDATORY
        FORBIDDEN_CHARACTERS_CODE -> PasswordChangeError.NEW_PASSWORD_FORBIDDEN_CHARACTERS
        NEED_VALIDATED_OTP_CODE -> PasswordChangeError.NEED_VALIDATED_OTP
        UNKNOWN_CLIENT_CODE -> PasswordChangeError.UNKNOWN_CLIENT
        else -> PasswordChangeError.OTHER
    }
}

/**
 * Copies type, notification, media, libelle and adresse across unchanged, with no validation or
 * defaults.
 */
internal fun OTPMediaWsModel.toOtpMedia() = OTPMedia(
    type = type,
    notification = notification,
    media = media,
    libelle = libelle,
    adresse = adresse
)
