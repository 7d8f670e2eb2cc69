package com.dalrera.android.services.account.sfr.remote.data;

import annotations.Nullable2;

/**
 * State ("etat") of a login in the verify-login answer.
 */
public enum TypeEtat {
    ACTIF;

    /**
     * The state named {@code value}, or null when no state has that name.
     */
    @Nullable2
    public static TypeEtat fromValue(@Nullable2 String value) {
        for (TypeEtat type : values()) {
            if (type.name().equals(value)) {
                return type;
            }
        }
        return null;
    }
}
