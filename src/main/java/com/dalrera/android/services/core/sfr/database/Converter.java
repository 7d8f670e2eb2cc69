/*
 * Room type converters that store a List<String> column as a JSON string through Gson and read it
 * back.
 */
package com.dalrera.android.services.core.sfr.database;

import androidx.room.TypeConverter;

import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class Converter {

    @TypeConverter
    public static List<String> getStringListFrom(String value) {
        // The anonymous TypeToken subclass keeps the generic type, so Gson builds a List of String
        // rather than raw objects.
        Type listType = new TypeToken<List<String>>() {}.getType();
        return new GsonBuilder().create().fromJson(value, listType);
    }

    @TypeConverter
    public static String toSerializedStringList(List<String> value) {
        return new GsonBuilder().create().toJson(value, new TypeToken<List<String>>() {}.getType());
    }

}
