package converter

import androidx.room.TypeConverter
import app.network.json.JsonConfig
import com.dalrera.android.tv.live.database.entity.ChannelImagesEntity
import kotlinx.serialization.builtins.ListSerializer

/**
 * Stores the images column of a channel as a JSON array; an empty or unreadable value reads as no
 * image.
 */
class BooleanConverter2 {

    private val serializer = ListSerializer(ChannelImagesEntity.serializer())

    @TypeConverter
    fun imagesToString(value: List<ChannelImagesEntity>): String = JsonConfig.json.encodeToString(serializer, value)

    @TypeConverter
    fun stringToImages(value: String): List<ChannelImagesEntity> {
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
