/*
 * Enumerates ADRESSE_CONTACT, EMAIL_CONTACT, NUMERO_MOBILE_CONTACT and NUMERO_FIXE_CONTACT as
 * fixed constants.
 */
package com.dalrera.android.services.authent.dataservice.otp.personal;

import androidx.annotation.Keep;

import annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

@Keep
public enum TypeEdition {
    ADRESSE_CONTACT,
    EMAIL_CONTACT,
    NUMERO_MOBILE_CONTACT,
    NUMERO_FIXE_CONTACT;

    /**
     * Built once at class load, so getEntries returns this same list on every call.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<TypeEdition> getEntries() {
        return $ENTRIES;
    }
}
