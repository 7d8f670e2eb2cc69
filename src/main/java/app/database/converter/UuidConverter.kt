package app.database.converter

import androidx.room.TypeConverter
import java.util.UUID

/**
 * Room type converter for UUIDs, stored as string
 */
class UuidConverter {

    @TypeConverter
    fun uuidToString(uuid: UUID): String {
        return uuid.toString()
    }

    @TypeConverter
    fun stringToUuid(value: String): UUID {
        // Throws IllegalArgumentException on a malformed string, so stored values must be
        // UUID.toString() output.
        return UUID.fromString(value)
    }
}
