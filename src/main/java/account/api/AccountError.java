/*
 * A closed set of account failure kinds, each a singleton marker class reached through its
 * INSTANCE field. Each nested class has a private constructor and builds its one instance in a
 * static initializer, so callers compare against or switch on these instances instead of
 * constructing new ones. Each equals treats any object of the same class as equal, and each
 * hashCode returns a fixed constant for its class, so the equals and hashCode contract holds.
 * toString yields the bare class name for logging.
 */
package account.api;

import annotations.NotNull;
import annotations.Nullable2;

public abstract interface AccountError {

    public static final class NoActiveAccountError implements AccountError {

        /**
         * The sole instance, assigned in the static block below; read it instead of constructing
         * one.
         */
        @NotNull
        public static final NoActiveAccountError INSTANCE;

        private NoActiveAccountError() {
        }

        @Override
        @NotNull
        public String toString() {
            return "NoActiveAccountError";
        }

        /**
         * A constant hash stays consistent with equals because every instance of this class
         * compares equal.
         */
        @Override
        public int hashCode() {
            return -1503458418;
        }

        @Override
        public boolean equals(@Nullable2 Object obj) {
            if (this == obj) {
                return true;
            }
            // Any object of this class matches, so equality does not depend on identity.
            if (!(obj instanceof NoActiveAccountError)) {
                return false;
            }
            return true;
        }

        static {
            INSTANCE = new NoActiveAccountError();
        }
    }

    /**
     * Follows the same singleton pattern as NoActiveAccountError, with equality decided by class
     * alone.
     */
    public static final class PasswordResetError implements AccountError {

        @NotNull
        public static final PasswordResetError INSTANCE;

        private PasswordResetError() {
        }

        @Override
        @NotNull
        public String toString() {
            return "PasswordResetError";
        }

        @Override
        public int hashCode() {
            return -2023668768;
        }

        @Override
        public boolean equals(@Nullable2 Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof PasswordResetError)) {
                return false;
            }
            return true;
        }

        static {
            INSTANCE = new PasswordResetError();
        }
    }

    /**
     * Follows the same singleton pattern, with equality decided by class alone.
     */
    public static final class AccountNotAvailableError implements AccountError {

        @NotNull
        public static final AccountNotAvailableError INSTANCE;

        private AccountNotAvailableError() {
        }

        @Override
        @NotNull
        public String toString() {
            return "AccountNotAvailableError";
        }

        @Override
        public int hashCode() {
            return -71319631;
        }

        @Override
        public boolean equals(@Nullable2 Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof AccountNotAvailableError)) {
                return false;
            }
            return true;
        }

        static {
            INSTANCE = new AccountNotAvailableError();
        }
    }

    /**
     * Follows the same singleton pattern, with equality decided by class alone.
     */
    public static final class AccountNotHandledError implements AccountError {

        @NotNull
        public static final AccountNotHandledError INSTANCE;

        private AccountNotHandledError() {
        }

        @Override
        @NotNull
        public String toString() {
            return "AccountNotHandledError";
        }

        @Override
        public int hashCode() {
            return 1516165022;
        }

        @Override
        public boolean equals(@Nullable2 Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof AccountNotHandledError)) {
                return false;
            }
            return true;
        }

        static {
            INSTANCE = new AccountNotHandledError();
        }
    }
}
