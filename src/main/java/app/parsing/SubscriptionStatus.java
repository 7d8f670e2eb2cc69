/*
 * Lists subscription states, each carrying a string equal to its constant name. getEntries returns
 * a list built once from values(), so its order matches the declaration order shown here.
 */
package app.parsing;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SubscriptionStatus {
    ACTIVE("ACTIVE"),
    ACTIVATED("ACTIVATED"),
    PENDING("PENDING"),
    /**
     * L'abonnement est suspendu
     */
    SUSPENDED("SUSPENDED"),
    PROSPECT("PROSPECT"),
    /**
     * L'abonnement est termine
     */
    TERMINATED("TERMINATED"),
    /**
     * L'abonnement est dans un etat inconnu
     */
    UNKNOWN("UNKNOWN");

    /**
     * Computed once at class initialisation; repeated getEntries calls share the same instance.
     */
    private static final EnumEntries<SubscriptionStatus> $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    final private String stringValue;

    SubscriptionStatus(@NotNull String stringValue) {
        this.stringValue = stringValue;
    }

    @NotNull
    public static EnumEntries<SubscriptionStatus> getEntries() {
        return $ENTRIES;
    }

    @NotNull
    public final String getStringValue() {
        return this.stringValue;
    }
}
