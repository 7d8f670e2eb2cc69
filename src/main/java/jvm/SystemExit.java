/*
 * Ends the JVM with the given status code; the throw after it runs only if exit returns.
 */
package jvm;

import kotlin.internal.InlineOnly;

public final class SystemExit {
    @InlineOnly
    private static final Void haltJvm(int status) {
        System.exit(status);
        throw new RuntimeException("System.exit returned normally, while it was supposed to halt JVM.");
    }
}
