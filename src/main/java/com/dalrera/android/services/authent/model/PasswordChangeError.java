/*
 * Enumerates the errors a password change can report: checks on the previous password, rules on
 * the new password's length, character counts, allowed characters and difference, a needed
 * validated OTP, an unknown client, and OTHER.
 */
package com.dalrera.android.services.authent.model;

import annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Errors related to a password change.
 */
public enum PasswordChangeError {
    PREVIOUS_PASSWORD_INCORRECT,
    PREVIOUS_PASSWORD_MANDATORY,
    NEW_PASSWORD_UPPERCASE_LOWERCASE_CHARACTERS_COUNT,
    NEW_PASSWORD_DIGITAL_CHARACTERS_COUNT,
    NEW_PASSWORD_LENGTH,
    NEW_PASSWORD_MANDATORY,
    NEW_PASSWORD_MUST_BE_DIFFERENT,
    NEW_PASSWORD_FORBIDDEN_CHARACTERS,
    NEED_VALIDATED_OTP,
    UNKNOWN_CLIENT,
    OTHER;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<PasswordChangeError> getEntries() {
        return $ENTRIES;
    }
}
