/*
 * Models password-change outcomes as implementations of one interface, with Success as a singleton
 * reached through INSTANCE.
 */
package com.dalrera.android.services.authent.ui.password.change;

import androidx.compose.runtime.internal.StabilityInferred;

import annotations.NotNull;
import annotations.Nullable2;

/**
 * Represents the state of the password change action.
 */
public interface PasswordChangeState {

    /**
     * Represents the state when the password change was successful.
     */
    @StabilityInferred(parameters = 1)
    final class Success implements PasswordChangeState {

        public final static int stability = 0;
        @NotNull
        public final static Success INSTANCE = new Success();

        /**
         * The private constructor leaves INSTANCE as the one instance that callers can obtain.
         */
        private Success() {
        }

        /**
         * Any Success equals any other, which matches the constant hashCode, so callers can
         * compare states with equals or by identity.
         */
        @Override
        public boolean equals(@Nullable2 Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof Success)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return 106476508;
        }

        @Override
        @NotNull
        public String toString() {
            return "Success";
        }
    }
}
