/*
 * Checked exception that carries an optional cause, handed unchanged to Exception.
 */
package account.api;

import annotations.Nullable2;

public final class AccountRequestException extends Exception {
    public AccountRequestException(@Nullable2 Exception cause) {
        super(cause);
    }
}
