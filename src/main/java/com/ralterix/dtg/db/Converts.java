package com.ralterix.dtg.db;

import androidx.room.TypeConverter;

import java.util.Date;

/**
 * Date columns are stored as epoch milliseconds. Both methods are static, so the DAO
 * implementations call them on the class and no converter instance is needed.
 */
public class Converts {
    @TypeConverter
    public static Long dateToTimestamp(Date date) {
        // Null maps to null both ways, so nullable date columns round-trip. For example 1500
        // becomes new Date(1500) and back to 1500.
        return date == null ? null : date.getTime();
    }

    @TypeConverter
    public static Date fromTimestamp(Long value) {
        return value == null ? null : new Date(value);
    }
}
