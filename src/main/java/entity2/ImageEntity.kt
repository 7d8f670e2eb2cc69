/*
 * Serializable image record with a nullable url and type; StoreEntity keeps a list of these.
 */
package entity2

import androidx.room.ColumnInfo
import kotlinx.serialization.Serializable

@Serializable
internal data class ImageEntity(
    @ColumnInfo(name = "url") val url: String?,
    @ColumnInfo(name = "type") val type: String?
)
