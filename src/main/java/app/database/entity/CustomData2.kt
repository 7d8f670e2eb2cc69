/*
 * Room row in the CustomData table that stores a non-null string value under a CustomDataType and
 * a key. The type and key together form the primary key, so each pair holds one value.
 */
package app.database.entity

import androidx.room.ColumnInfo
import androidx.room.Entity

@Entity(tableName = "CustomData", primaryKeys = ["type", "key"])
data class CustomData(
    @ColumnInfo(name = "type")
    val type: CustomDataType,
    @ColumnInfo(name = "key")
    val key: String,
    @ColumnInfo(name = "value")
    val value: String
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CustomData) return false

        if (type != other.type) return false
        if (key != other.key) return false
        if (value != other.value) return false

        return true
    }

    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + key.hashCode()
        result = 31 * result + value.hashCode()
        return result
    }

    override fun toString(): String {
        // Includes the stored value in the text, under the label CustomDataEntity rather than the
        // class name.
        return "CustomDataEntity(type=" + type + ", key=" + key + ", value=" + value + ")"
    }
}
