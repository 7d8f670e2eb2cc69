package com.dalrera.android.services.common.api.data;

import androidx.room.ColumnInfo;
import androidx.room.PrimaryKey;

import annotations.NotNull;
import annotations.Nullable;

import kotlin.jvm.JvmField;

/**
 * Persisted push configuration.
 */

public final class PushConfiguration {

    /**
     * Identifier of the push connector.
     */
    @Nullable
    @JvmField
    @PrimaryKey
    @ColumnInfo(name = "push_configuration_connector")
    public String connectorIdentifier;

    /**
     * Token paired with the connector identifier above.
     */
    @Nullable
    @JvmField
    @ColumnInfo(name = "push_configuration_token")
    public String clientToken;

    /**
     * Flag to know if system notification is enabled or not for this configuration.
     */
    @JvmField
    @ColumnInfo(name = "push_configuration_system_enabled", defaultValue = "1", typeAffinity = ColumnInfo.INTEGER)
    public boolean systemNotificationEnabled;

    @NotNull
    @Override
    public String toString() {
        // Returns an empty string so that the token and identifier never appear in string output.
        return "";
    }
}
