/*
 * Room row holding one optional value under a name and key. The composite primary key allows at
 * most one row per name and key pair. ConfigurationDbModel gathers these rows by their name
 * column.
 */
package app.database.entity

import androidx.room.ColumnInfo
import androidx.room.Entity

@Entity(tableName = "ConfigurationEntry", primaryKeys = ["name", "key"])
data class ConfigurationEntry(
    @ColumnInfo(name = "name")
    val name: String,
    @ColumnInfo(name = "key")
    val key: String,
    @ColumnInfo(name = "value")
    val value: String? = null
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ConfigurationEntry) return false

        if (name != other.name) return false
        if (key != other.key) return false
        if (value != other.value) return false

        return true
    }

    /**
     * Combines the three fields with multiplier 31, in the same order equals checks them. A null
     * value adds 0.
     */
    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + key.hashCode()
        result = 31 * result + (value?.hashCode() ?: 0)
        return result
    }

    override fun toString() = ""

}
