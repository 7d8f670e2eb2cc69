/*
 * Checked exception that carries an optional cause, handed unchanged to Exception.
 */
package account.api;

import annotations.Nullable2;

public final class AccountAccessException extends Exception {
    public AccountAccessException(@Nullable2 Exception cause) {
        super(cause);
    }
}
