package com.dalrera.android.services.common.api.data;

import annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Defines the type of action operated by the backend.
 * <p>
 * The Status provide a specific action in the information status response object.
 * The {@code StatusAction} defines the type of action expected by the current application for
 * this status.
 */
public enum StatusAction {

    /**
     * The status action has no explicit effect on the current application.
     */
    ACTION_OK(0),

    /**
     * The backend invite the current user to test manually the targeted application.
     */
    ACTION_SHOULD_WORK(1),

    /**
     * A new version exists for the current targeted application but this new version is
     * not required at all. The backend recommends you to upgrade the application but can work
     * with the current installed version.
     */
    ACTION_UPGRADE_MODE_RECOMMENDED(2),

    /**
     * A new mandatory version must be installed to use the targeted application.
     */
    ACTION_UPGRADE_MODE_MANDATORY(3),

    /**
     * The current version of the application is simply too old.
     * <p>
     * This is used by the backend to invite the current user to uninstall and reinstall the application.
     */
    ACTION_NOT_COMPATIBLE(4);

    /**
     * Shared list of constants in declaration order.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    /**
     * This code is stored separately from ordinal(), so reordering the constants does not change
     * the value each one reports.
     */
    private final int value;

    /**
     * Codes run 0 to 4 in the order declared above.
     */
    StatusAction(int mode) {
        this.value = mode;
    }

    @NotNull
    public static EnumEntries<StatusAction> getEntries() {
        return $ENTRIES;
    }

    public final int getValue() {
        return value;
    }
}
