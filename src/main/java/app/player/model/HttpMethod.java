/*
 * Enumerates four HTTP verbs, each carrying the same upper-case text as its constant name through
 * getMtdValue. getEntries returns the list of constants built once at class load.
 */
package app.player.model;

import annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum HttpMethod {
    GET("GET"),
    POST("POST"),
    PUT("PUT"),
    DELETE("DELETE");

    private static final EnumEntries<HttpMethod> $ENTRIES = EnumEntriesKt.enumEntries(values());

    private final @NotNull String mtdValue;

    HttpMethod(String mtdValue) {
        this.mtdValue = mtdValue;
    }

    public static @NotNull EnumEntries<HttpMethod> getEntries() {
        return $ENTRIES;
    }

    public final @NotNull String getMtdValue() {
        return mtdValue;
    }
}
