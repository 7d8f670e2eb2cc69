/*
 * Checked exception whose only content is a wrapped cause, which may be null.
 */
package app.error2;

import annotations.Nullable2;

public final class WrappedException extends Exception {
    public WrappedException(@Nullable2 final Exception cause) {
        super(cause);
    }
}
