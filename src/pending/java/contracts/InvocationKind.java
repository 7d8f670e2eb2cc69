package contracts;

import annotations.NotNull;

import kotlin.h1_2;

/**
 * Declaration order fixes the ordinals, so reordering changes them.
 */
@ExperimentalContract
@h1_2(version = "1.3")
@kotlin.internal.b
public enum InvocationKind {
    @kotlin.internal.b
    AT_MOST_ONCE,
    @kotlin.internal.b
    AT_LEAST_ONCE,
    @kotlin.internal.b
    EXACTLY_ONCE,
    @kotlin.internal.b
    UNKNOWN;

    /**
     * Built once from values(), so getEntries returns the same instance on every call.
     */
    private static final kotlin.enums.a_2<InvocationKind> ENTRIES = kotlin.enums.c.c(values());

    @NotNull
    public static kotlin.enums.a_2<InvocationKind> getEntries() {
        return ENTRIES;
    }
}
