/*
 * Lists how often a function argument may be invoked, with UNKNOWN as the kind that
 * callsInPlace$default substitutes when the argument is omitted.
 */
package contracts;

import annotations.NotNull;

import kotlin.SinceKotlin;

@ExperimentalContract
@SinceKotlin(version = "1.3")
@kotlin.internal.ContractsDsl
public enum InvocationKind {
    @kotlin.internal.ContractsDsl
    AT_MOST_ONCE,
    @kotlin.internal.ContractsDsl
    AT_LEAST_ONCE,
    @kotlin.internal.ContractsDsl
    EXACTLY_ONCE,
    @kotlin.internal.ContractsDsl
    UNKNOWN;

    /**
     * Built once from values(), so getEntries returns the same list on each call instead of
     * cloning the array.
     */
    private static final kotlin.enums.EnumEntries<InvocationKind> ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    @NotNull
    public static kotlin.enums.EnumEntries<InvocationKind> getEntries() {
        return ENTRIES;
    }
}
