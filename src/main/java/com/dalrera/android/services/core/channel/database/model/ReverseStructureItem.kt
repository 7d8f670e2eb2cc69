package com.dalrera.android.services.core.channel.database.model

import androidx.annotation.RestrictTo
import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity

/**
 * ReverseStructure class describe a child / parent link  in the structure
 *
 * @property baseStructureItem - the child part of the item
 * @property level - the level of the parent regarding the child
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
@Entity(tableName = "reverse_structure_item", primaryKeys = ["structureType", "itemId", "parentId"])
internal class ReverseStructureItem @RestrictTo(RestrictTo.Scope.LIBRARY) constructor(
    @Embedded val baseStructureItem: BaseStructureItem,
    @ColumnInfo(name = "parentLevel")
    val level: Int
) {
    /**
     * Always returns an empty string, so the embedded child/parent link and level never appear in
     * logs.
     */
    override fun toString(): String {
        return ""
    }
}
