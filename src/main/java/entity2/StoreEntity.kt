package entity2

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * images is a List column, so Room can store it only through a registered type converter.
 */
@Entity(tableName = "store")
internal data class StoreEntity(
    @PrimaryKey
    @ColumnInfo(name = "id")
    var id: String,
    @ColumnInfo(name = "name")
    var name: String,
    @ColumnInfo(name = "access")
    var access: Boolean,
    @ColumnInfo(name = "images")
    var images: List<ImageEntity>,
    @ColumnInfo(name = "channelEpgId")
    var channelEpgId: String?
)
