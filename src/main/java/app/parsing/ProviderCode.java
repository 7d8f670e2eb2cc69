/*
 * Maps provider codes to the strings stored for them; each constant's string equals its name,
 * except UNKNOWN, which holds an empty string. The entries list is built once, in declaration
 * order.
 */
package app.parsing;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ProviderCode {
    SFR("SFR"),
    RED("RED"),
    ENT("ENT"),
    NC("NC"),
    SRR("SRR"),
    OMT("OMT"),
    EIT("EIT"),
    LPM("LPM"),
    CORIOLIS("CORIOLIS"),
    CORD("CORD"),
    PRIXTEL("PRIXTEL"),
    CMA_METRO("CMA_METRO"),
    CMA_SRR("CMA_SRR"),
    CMA_OMT("CMA_OMT"),
    /**
     * Its empty string stands apart from every named provider code.
     */
    UNKNOWN("");

    private static final EnumEntries<ProviderCode> $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    final private String stringValue;

    ProviderCode(@NotNull String stringValue) {
        this.stringValue = stringValue;
    }

    @NotNull
    public static EnumEntries<ProviderCode> getEntries() {
        return $ENTRIES;
    }

    @NotNull
    public final String getStringValue() {
        return this.stringValue;
    }
}
