package com.dalrera.android.services.core.channel.database.model

import androidx.annotation.RestrictTo
import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity

/**
 * Database entity that represents the structure of the notification service
 *
 * @property baseStructureItem - base structure information (structureType , parentId, itemId)
 * @property position - the position of the item regarding the parent
 * @property icon - icon of the item
 * @property serviceId - service identifier of the item
 * @property name - name of the item
 * @property hasChild - indicate if the item has child item
 * @property eventsListId - identifier of the event list associated to the item
 * @property registrable - indicates if the item is registrable or not by the user
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
@Entity(tableName = "structure_item", primaryKeys = ["structureType", "itemId", "parentId"])
internal class StructureItem @RestrictTo(RestrictTo.Scope.LIBRARY) constructor(
    @Embedded
    @JvmField
    val baseStructureItem: BaseStructureItem,
    @JvmField
    val position: Int
) {

    /**
     * These fields are not constructor parameters. They are assigned after the item is built, and
     * stay null until then.
     */
    @JvmField
    @ColumnInfo(name = "icon")
    var icon: String? = null

    @JvmField
    @ColumnInfo(name = "serviceId")
    var serviceId: String? = null

    @JvmField
    @ColumnInfo(name = "name")
    var name: String? = null

    /**
     * From Java, this property is read with hasChild() and written with setChild(Boolean), not
     * getHasChild/setHasChild.
     */
    @ColumnInfo(name = "hasChild")
    @get:JvmName("hasChild")
    @set:JvmName("setChild")
    var hasChild: Boolean = false

    @JvmField
    @ColumnInfo(name = "eventsListId")
    var eventsListId: String? = null

    /**
     * A nullable Boolean, so the isRegistrable column can hold null, which is distinct from false.
     */
    @ColumnInfo(name = "isRegistrable")
    var registrable: Boolean? = null

    /**
     * Stored in the isSection column. Like registrable, null is kept apart from false.
     */
    @ColumnInfo(name = "isSection")
    var section: Boolean? = null

    /**
     * Always returns an empty string, so names, icons and identifiers never appear in logs.
     */
    override fun toString(): String {
        return ""
    }
}
