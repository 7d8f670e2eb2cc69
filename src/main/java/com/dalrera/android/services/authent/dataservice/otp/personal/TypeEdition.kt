/*
 * Maps each contact edit type to its API key string. The when has no else branch, so any new
 * TypeEdition constant must be mapped here before the code compiles.
 */
package com.dalrera.android.services.authent.dataservice.otp.personal

internal fun TypeEdition.toApiKey(): String {
    return when (this) {

        TypeEdition.EMAIL_CONTACT -> "emailContact"
        TypeEdition.NUMERO_MOBILE_CONTACT -> "numContactMobile"
        TypeEdition.ADRESSE_CONTACT -> "adresseContact"
        TypeEdition.NUMERO_FIXE_CONTACT -> "numContactFixe"
    }
}
