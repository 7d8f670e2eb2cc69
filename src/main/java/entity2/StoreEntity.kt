/*
 * Mutable Room row for table store, keyed by id; the images column holds a List<ImageEntity>,
 * which Room can store only through a type converter.
 */
package entity2

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "store")
internal data class StoreEntity(
    @PrimaryKey
    @ColumnInfo(name = "id")
    var identifier: String,
    @ColumnInfo(name = "name")
    var displayName: String,
    @ColumnInfo(name = "access")
    var isAccessible: Boolean,
    @ColumnInfo(name = "images")
    var imageList: List<ImageEntity>,
    @ColumnInfo(name = "channelEpgId")
    var channelEpg: String?
)
