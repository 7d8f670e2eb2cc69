package app.database.converter

import androidx.room.TypeConverter
import java.util.Date

/**
 * Room type converter for java.util.Date, so as to store Date using ms value
 */
class DateConverter {

    /**
     * The stored value is milliseconds since the epoch; 0 gives 1970-01-01T00:00:00Z. A null
     * column maps to a null Date.
     */
    @TypeConverter
    fun toDate(value: Long?): Date? {
        return if (value != null) Date(value) else null
    }

    @TypeConverter
    fun toTimestamp(date: Date?): Long? {
        return if (date != null) date.time else null
    }
}
