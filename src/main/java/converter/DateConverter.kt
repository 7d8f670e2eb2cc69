package converter

import androidx.room.TypeConverter
import app.network.json.JsonConfig
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

/**
 * Stores the categories column of a channel as a JSON array of strings; an empty or unreadable
 * value reads as no category.
 */
class DateConverter {

    private val serializer = ListSerializer(String.serializer())

    @TypeConverter
    fun categoriesToString(value: List<String>): String = JsonConfig.json.encodeToString(serializer, value)

    @TypeConverter
    fun stringToCategories(value: String): List<String> {
        if (value.isEmpty()) {
            return emptyList()
        }
        return try {
            JsonConfig.json.decodeFromString(serializer, value)
        } catch (e: Exception) {
            emptyList()
        }
    }
}
