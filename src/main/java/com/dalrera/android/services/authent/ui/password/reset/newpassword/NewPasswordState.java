package com.dalrera.android.services.authent.ui.password.reset.newpassword;

import androidx.compose.runtime.internal.StabilityInferred;

import annotations.NotNull;
import annotations.Nullable2;

/**
 * Represents the state of the new password part of the reset password process.
 */
public interface NewPasswordState {

    /**
     * Represents the state when the new password was successful.
     */
    @StabilityInferred(parameters = 1)
    final class Success implements NewPasswordState {

        public final static int stability = 0;
        @NotNull
        public final static Success INSTANCE = new Success();

        /**
         * The private constructor leaves INSTANCE as the single shared value.
         */
        private Success() {
        }

        @Override
        public boolean equals(@Nullable2 Object o) {
            if (this == o) {
                return true;
            }
            // Any Success equals any other, so comparison by type alone is enough.
            if (!(o instanceof Success)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // A fixed hash stays consistent with equals, which treats all instances as equal.
            return -1150890244;
        }

        @Override
        @NotNull
        public String toString() {
            return "Success";
        }
    }
}
