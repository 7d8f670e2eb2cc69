package com.dalrera.android.services.core.channel.database.model

import androidx.annotation.RestrictTo
import androidx.room.ColumnInfo

/**
 * BaseStructure is a data class used to share common base structure data
 * It is used to be embedded into the different item needing to reference a structure element
 *
 * @property structureType - the type of the structure item
 * @property parentId - the parent identifier of the item
 * @property itemId - the identifier of the item
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
internal class BaseStructureItem(
    @ColumnInfo(name = "structureType")
    @JvmField
    val structureType: Int,
    @ColumnInfo(name = "parentId")
    @JvmField
    val parentId: String,
    @ColumnInfo(name = "itemId")
    @JvmField
    val itemId: String
) {
    /**
     * Always returns an empty string, so logs and string templates of this item never show its
     * type or identifiers.
     */
    override fun toString(): String {
        return ""
    }
}
