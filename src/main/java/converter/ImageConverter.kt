/*
 * Room type converter that stores a list of ImageEntity as one JSON text column and reads it back,
 * using the shared JsonConfig.json instance in both directions.
 */
package converter

import androidx.room.TypeConverter
import app.network.json.JsonConfig
import entity2.ImageEntity
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString

internal class ImageConverter {

    @TypeConverter
    fun toJson(value: List<ImageEntity>?): String {
        // A null or empty list, or any encoding failure, becomes the empty string.
        return if (value.isNullOrEmpty()) {
            ""
        } else {
            try {
                JsonConfig.json.encodeToString(value)
            } catch (e: Exception) {
                ""
            }
        }
    }

    @TypeConverter
    fun fromJson(value: String?): List<ImageEntity> {
        // The empty string and undecodable JSON both read back as an empty list.
        return if (value.isNullOrEmpty()) {
            emptyList()
        } else {
            try {
                JsonConfig.json.decodeFromString(value)
            } catch (e: Exception) {
                emptyList()
            }
        }
    }
}
