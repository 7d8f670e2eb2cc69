/*
 * Gson serializer that writes a Tag as a JSON object with five keys. Each value goes through the
 * serialization context, so nested or custom types use whatever adapters the Gson instance has
 * registered.
 */
package com.dalrera.android.services.core.remote.gson;

import com.dalrera.android.services.core.internal.data.Tag;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Gson serializer of object @see Tag
 */
public class TagSerializer implements JsonSerializer<Tag> {

    private static final Logger logger = LoggerFactory.getLogger(TagSerializer.class);

    @Override
    public JsonElement serialize(Tag src, Type typeOfSrc, JsonSerializationContext context) {
        JsonObject jsonObject = new JsonObject();

        // Serialize data
        jsonObject.add("ts", context.serialize(src.ts));
        jsonObject.add("type", context.serialize(src.type));
        jsonObject.add("key", context.serialize(src.key));
        jsonObject.add("value", context.serialize(src.value));
        // The kvStore field is written under the shorter key "kv", so the JSON name differs from
        // the field name.
        jsonObject.add("kv", context.serialize(src.kvStore));

        // Return object
        return jsonObject;
    }

}
