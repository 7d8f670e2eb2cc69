package com.dalrera.android.services.core.channel.database.model

import androidx.annotation.RestrictTo
import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * Database entity that represents the keyword associated to an item
 *
 * @property itemId - id of the item
 * @property keyword - keyword of the item
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
@Entity(tableName = "keyword_item", primaryKeys = ["itemId", "keyword"])
internal class KeywordItem @RestrictTo(RestrictTo.Scope.LIBRARY) constructor(
    @JvmField
    @ColumnInfo(name = "itemId")
    val itemId: String,
    @JvmField
    @ColumnInfo(name = "keyword")
    val keyword: String
) {
    /**
     * Always returns an empty string, so item identifiers and keywords never appear in logs or
     * string templates.
     */
    override fun toString(): String {
        return ""
    }
}
