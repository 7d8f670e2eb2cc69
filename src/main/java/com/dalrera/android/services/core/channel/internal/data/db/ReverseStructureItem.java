/*
 * Room entity for reverse_structure_item. It uses the same key columns as structure_item, taken
 * from the embedded BaseStructureItem, and adds the parent level, stored in the parentLevel
 * column.
 */
package com.dalrera.android.services.core.channel.internal.data.db;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;
import androidx.room.ColumnInfo;
import androidx.room.Embedded;
import androidx.room.Entity;

@RestrictTo(RestrictTo.Scope.LIBRARY)
@Entity(
        tableName = "reverse_structure_item",
        primaryKeys = {
                "structureType",
                "itemId",
                "parentId"
        }
)
public class ReverseStructureItem {

    /**
     * niveau du parent
     */
    @ColumnInfo(name = "parentLevel")
    public final int level;

    // Because it is embedded, its structureType, parentId and itemId become columns of this table
    // and make up its primary key.
    @NonNull
    @Embedded
    public final BaseStructureItem baseStructureItem;

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public ReverseStructureItem(@NonNull BaseStructureItem baseStructureItem, int level) {
        this.baseStructureItem = baseStructureItem;
        this.level = level;
    }

    @NonNull
    @Override
    public String toString() {
        return "";
    }
}
