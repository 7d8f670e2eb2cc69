/*
 * Lets Room keep a list of strings in one text column as a JSON array, using the shared
 * JsonConfig.json instance; an empty list and an empty string map to each other.
 */
package app.database.converter

import androidx.room.TypeConverter
import app.network.json.JsonConfig
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

/**
 * Room type converter for strings list, so as to store strings list as JSON
 */
class StringListConverter {

    @TypeConverter
    fun listToJson(list: List<String>): String {
        return if (list.isEmpty()) "" else {
            try {
                JsonConfig.json.encodeToString(ListSerializer(String.serializer()), list)
            } catch (e: Exception) {
                ""
            }
        }
    }

    @TypeConverter
    fun jsonToList(listStr: String): List<String> {
        // Empty stored text and text that fails to parse both read back as an empty list, so bad
        // data is dropped instead of throwing.
        return if (listStr.isEmpty()) emptyList() else {
            try {
                JsonConfig.json.decodeFromString(ListSerializer(String.serializer()), listStr)
            } catch (ex: Exception) {
                emptyList()
            }
        }
    }
}
