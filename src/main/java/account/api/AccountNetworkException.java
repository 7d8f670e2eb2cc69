/*
 * Checked exception that carries an optional cause, handed unchanged to Exception.
 */
package account.api;

import annotations.Nullable2;

public final class AccountNetworkException extends Exception {
    public AccountNetworkException(@Nullable2 Exception cause) {
        super(cause);
    }
}
