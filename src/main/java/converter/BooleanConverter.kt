package converter

import androidx.room.TypeConverter

/**
 * Stores a Boolean column as 1 or 0.
 */
class BooleanConverter {

    @TypeConverter
    fun booleanToInt(value: Boolean): Int = if (value) 1 else 0

    @TypeConverter
    fun intToBoolean(value: Int): Boolean = value != 0
}
