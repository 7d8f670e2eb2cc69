package com.welvelia.android.exoplayer.v2.ssai.database

import androidx.room.TypeConverter
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import ssai.database.TimeRestrictionEntity

/**
 * Converts a list of live restrictions to and from a JSON string.
 */
class ChannelListConverter {

    private val gson = GsonBuilder().create()

    @TypeConverter
    fun encodeChannels(channels: List<TimeRestrictionEntity>?): String? {
        // Null passes through unchanged in both directions. An empty list encodes to "[]".
        if (channels == null) {
            return null
        }
        return gson.toJson(channels, ChannelListToken().type)
    }

    class ChannelListToken : TypeToken<List<TimeRestrictionEntity>>()

    @TypeConverter
    fun decodeChannels(serializedChannels: String?): List<TimeRestrictionEntity>? {
        if (serializedChannels == null) {
            return null
        }
        /**
         * The TypeToken keeps the element type at runtime. Without it Gson would build generic
         * maps instead of TimeRestrictionEntity objects.
         */
        return gson.fromJson(
            serializedChannels,
            ChannelListParseToken().type
        )
    }

    class ChannelListParseToken : TypeToken<List<TimeRestrictionEntity>>()
}
