/*
 * Stand-in for com.google.firebase.database.DataSnapshot (firebase-database is not served): the
 * value at one location when it was read.
 */
package com.google.firebase.database;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataSnapshot {

    @Nullable
    private final String key;

    @Nullable
    private final Object value;

    DataSnapshot(@Nullable String key, @Nullable Object value) {
        this.key = key;
        this.value = value;
    }

    /** Whether there is a value here. */
    public boolean c() {
        return value != null;
    }

    /** The value as a HashMap, ArrayList, String, Boolean, Long or Double; null when absent. */
    @Nullable
    public Object i() {
        return Values.toPlain(value);
    }

    @NonNull
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                children.add(new DataSnapshot((String) entry.getKey(), entry.getValue()));
            }
        }
        return children;
    }

    /** The value mapped to [valueType] through its setters or public fields; null when absent. */
    @Nullable
    @SuppressWarnings("unchecked")
    public <T> T getValue(@NonNull Class<T> valueType) {
        return (T) Values.convert(Values.toPlain(value), valueType);
    }
}
