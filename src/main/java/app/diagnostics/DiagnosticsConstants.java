/*
 * Holds five non-null string constants, each valued as the lower-case form of its own name.
 */
package app.diagnostics;

import annotations.NotNull;

public final class DiagnosticsConstants {

    /**
     * These are compile-time constants, so the compiler copies their values into callers, and
     * changing one needs a rebuild of every user.
     */
    @NotNull
    public static final String DIAG_BLOCKING = "diag_blocking";

    @NotNull
    public static final String DIAG_SETTINGS = "diag_settings";

    @NotNull
    public static final String DIAG_SETTINGS_COMPACT = "diag_settings_compact";

    @NotNull
    public static final String ACCEPT = "accept";

    @NotNull
    public static final String REFUSE = "refuse";

}
