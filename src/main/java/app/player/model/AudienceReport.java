/*
 * Enumerates two audience report kinds with no extra data. getEntries returns one cached,
 * read-only list of both constants in declaration order.
 */
package app.player.model;

import annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum AudienceReport {
    ReportLiveAudience,
    ReportVodAudience;

    private static final EnumEntries<AudienceReport> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static @NotNull EnumEntries<AudienceReport> getEntries() {
        return $ENTRIES;
    }
}
