package com.dalrera.android.services.authent.ui.password.reset.newpassword;

import annotations.NotNull;

/**
 * Contains the possible error codes when changing the password.
 */
public final class PasswordErrorCodes {
    /**
     * Exact, case-sensitive error code strings. Keep the literals unchanged.
     */
    @NotNull
    public static final String IDENTICAL_PASSWORD_CONFIRMATION_CODE = "MOT_DE_PASSE_IDENTIQUE_SA_CONFIRMATION";
    @NotNull
    public static final String GROUP_CODE = "GRP_3";
}
