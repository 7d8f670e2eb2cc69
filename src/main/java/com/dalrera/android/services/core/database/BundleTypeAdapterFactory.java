/*
 * Lets Gson write and read Android Bundles as JSON objects. create supplies an adapter only for
 * types assignable to Bundle, and returns null for others so that Gson moves on to other
 * factories. Writing emits each key and passes its value back to the same Gson instance. Reading
 * first parses the object into a tree of key/value Pairs, lists and boxed values through
 * readPairs, readValue, readList and readNumber. toBundle then copies that tree into Bundles,
 * turning nested objects into nested Bundles.
 */
package com.dalrera.android.services.core.database;

import android.os.Bundle;
import android.os.Parcelable;
import android.util.Pair;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class BundleTypeAdapterFactory implements TypeAdapterFactory {

    private final static Logger LOGGER = LoggerFactory.getLogger(BundleTypeAdapterFactory.class);

    /**
     * When true, a JSON null and an object that yields no stored entries both read as null. When
     * false, both read as an empty Bundle. The no-argument constructor picks true.
     */
    private final boolean readNullWhenBundleEmpty;

    public BundleTypeAdapterFactory() {
        this(true);
    }

    public BundleTypeAdapterFactory(boolean readNullWhenBundleEmpty) {
        this.readNullWhenBundleEmpty = readNullWhenBundleEmpty;
    }

    @Override
    public <T> TypeAdapter<T> create(final Gson gson, TypeToken<T> type) {
        if (!Bundle.class.isAssignableFrom(type.getRawType())) {
            return null;
        }

        return (TypeAdapter<T>) new TypeAdapter<Bundle>() {
            @Override
            public void write(JsonWriter out, Bundle b) throws IOException {
                if (b == null) {
                    out.nullValue();
                    return;
                }

                out.beginObject();

                // Each value is serialized by its runtime class. A nested Bundle value therefore
                // comes back through this same adapter and is written as a nested JSON object.
                for (String k : b.keySet()) {
                    out.name(k);

                    Object val = b.get(k);

                    if (val == null) {
                        out.nullValue();
                    } else {
                        gson.toJson(val, val.getClass(), out);
                    }
                }

                out.endObject();
            }

            @Override
            public Bundle read(JsonReader in) throws IOException {
                // Only null or an object is accepted at the top level. An array, string, number or
                // boolean throws an IOException that names the JSON path.
                switch (in.peek()) {
                    case NULL:
                        in.nextNull();
                        return readNullWhenBundleEmpty ? null : new Bundle();
                    case BEGIN_OBJECT:
                        return toBundle(readPairs(in));
                    default:
                        throw new IOException("expecting object: " + in.getPath());
                }
            }


            // Walks the parsed pairs in order and stores each value with the put method that
            // matches its runtime type. Because Bundle keys are unique, a later pair with the same
            // key overwrites an earlier one.
            private Bundle toBundle(List<Pair<String, Object>> pairs) {
                Bundle b = new Bundle();

                for (Pair<String, Object> pair : pairs) {
                    String key = pair.first;
                    Object value = pair.second;

                    // Only the branches below store anything. A value that matches none of them,
                    // such as a null or an array of plain values, is left out of the Bundle.
                    if (value instanceof String) {
                        b.putString(key, (String) value);
                    } else if (value instanceof Boolean) {
                        b.putBoolean(key, (Boolean) value);
                    } else if (value instanceof Integer) {
                        b.putInt(key, (Integer) value);
                    } else if (value instanceof Long) {
                        b.putLong(key, (Long) value);
                    } else if (value instanceof Double) {
                        b.putDouble(key, (Double) value);
                    } else if (value instanceof Parcelable) {
                        b.putParcelable(key, (Parcelable) value);
                    } else if (value instanceof List
                            && (((List) value).isEmpty() || ((List) value).get(0) instanceof Pair)) {
                        // With readNullWhenBundleEmpty true, an empty nested object makes toBundle
                        // return null. The key is then stored with a null Parcelable rather than
                        // left out.
                        b.putParcelable(key, toBundle((List<Pair<String, Object>>) value));
                    }
                }

                // For example, {"a": null} stores nothing, so it reads as null with the default
                // flag and as an empty Bundle otherwise.
                if (b.isEmpty()) {
                    if (readNullWhenBundleEmpty) {
                        return null;
                    } else {
                        return b;
                    }
                } else {
                    return b;
                }
            }

            private List<Pair<String, Object>> readPairs(JsonReader in) throws IOException {
                List<Pair<String, Object>> pairs = new ArrayList<>();

                in.beginObject();

                // Reads name/value pairs until the closing brace. Duplicate keys are all kept in
                // order here, and the choice between them is left to toBundle.
                while (in.peek() != JsonToken.END_OBJECT) {
                    switch (in.peek()) {
                        case END_OBJECT:
                            break;
                        case NAME:
                            String key = in.nextName();
                            Object value = readValue(in);

                            pairs.add(new Pair<>(key, value));

                            break;
                        default:
                            throw new IOException("expecting object: " + in.getPath());
                    }
                }
                in.endObject();
                return pairs;
            }

            // Maps one JSON value to a Java value: objects become Lists of Pairs, arrays become
            // Lists, numbers go through readNumber, and null stays null. toBundle later skips the
            // nulls.
            private Object readValue(JsonReader in) throws IOException {
                switch (in.peek()) {
                    case NULL:
                        in.nextNull();
                        return null;
                    case BOOLEAN:
                        return in.nextBoolean();
                    case NUMBER:
                        return readNumber(in);
                    case BEGIN_OBJECT:
                        return readPairs(in);
                    case BEGIN_ARRAY:
                        return readList(in);
                    case STRING:
                        return in.nextString();
                    default:
                        throw new IOException("expecting value: " + in.getPath());
                }
            }

            // Elements are read through readValue, so arrays may hold objects or further arrays at
            // any depth.
            private List readList(JsonReader in) throws IOException {
                List list = new ArrayList();

                in.beginArray();

                while (in.peek() != JsonToken.END_ARRAY) {
                    list.add(readValue(in));
                }

                in.endArray();

                return list;
            }

            /**
             * Reads a number as an Integer when it is whole and fits, as a Long when it is whole,
             * otherwise as a Double.
             */
            private Object readNumber(JsonReader in) throws IOException {
                double d = in.nextDouble();
                // A zero difference from the ceiling means the number is whole. For example, 7
                // gives an Integer; 3000000000 is whole but above Integer.MAX_VALUE, so it gives a
                // Long; and 2.5 minus 3.0 is -0.5, so it stays a Double.
                if (d - Math.ceil(d) == 0) {
                    long l = (long) d;
                    if (l >= Integer.MIN_VALUE && l <= Integer.MAX_VALUE) {
                        return (int) l;
                    }
                    return l;
                }
                return d;
            }
        };
    }

}
