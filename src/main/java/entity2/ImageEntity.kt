package entity2

import androidx.room.ColumnInfo

internal data class ImageEntity(
    @ColumnInfo(name = "url") val url: String?,
    @ColumnInfo(name = "type") val type: String?
)
