/*
 * Shared key of a structure row, embedded by StructureItem and ReverseStructureItem. Room flattens
 * these three fields into the embedding table, where they form the composite primary key.
 */
package com.dalrera.android.services.core.channel.internal.data.db;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;
import androidx.room.ColumnInfo;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class BaseStructureItem {

    /**
     * type de structure
     *
     * @see com.dalrera.android.services.core.channel.api.data.ChannelStructure.StructureType
     */
    @ColumnInfo(name = "structureType")
    public final int structureType;

    /**
     * Non-null here because it is a primary key column, unlike the nullable
     * ChannelStructure.parentId.
     */
    @NonNull
    @ColumnInfo(name = "parentId")
    public final String parentId;

    @NonNull
    @ColumnInfo(name = "itemId")
    public final String itemId;

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public BaseStructureItem(final int structureType, @NonNull String parentId, @NonNull String itemId) {
        this.structureType = structureType;
        this.parentId = parentId;
        this.itemId = itemId;
    }

    @NonNull
    @Override
    public String toString() {
        return "";
    }
}
