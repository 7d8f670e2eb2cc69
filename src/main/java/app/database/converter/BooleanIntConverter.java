/*
 * Lets Room store booleans as integers, writing 1 for true and 0 for false.
 */
package app.database.converter;

import androidx.room.TypeConverter;

import kotlin.NoWhenBranchMatchedException;

public final class BooleanIntConverter {

    @TypeConverter
    public final boolean intToBoolean(int i) {
        // Any stored value but 1, for example 2 or -1, reads as false.
        return i == 1;
    }

    @TypeConverter
    public final int booleanToInt(boolean value) {
        if (value) {
            return 1;
        }
        if (!value) {
            return 0;
        }
        throw new NoWhenBranchMatchedException();
    }
}
