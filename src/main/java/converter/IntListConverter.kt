package converter

import androidx.room.TypeConverter
import app.network.json.JsonConfig
import com.dalrera.android.tv.live.database.entity.ChannelStreamEntity
import kotlinx.serialization.builtins.ListSerializer

/**
 * Stores the streams column of a channel as a JSON array; an empty or unreadable value reads as
 * no stream.
 */
class IntListConverter {

    private val serializer = ListSerializer(ChannelStreamEntity.serializer())

    @TypeConverter
    fun streamsToString(value: List<ChannelStreamEntity>): String = JsonConfig.json.encodeToString(serializer, value)

    @TypeConverter
    fun stringToStreams(value: String): List<ChannelStreamEntity> {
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
