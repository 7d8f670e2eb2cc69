/*
 * Turns an RTTags record into a Gson JsonObject under fixed keys, letting the serialization
 * context encode each value. Core, session and device fields are always added, while identity,
 * line, order and durationInMs are filtered so empty or negative values are left out.
 */
package com.dalrera.android.services.core.ws.model

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import java.lang.reflect.Type

class RealtimeTagSerializer : JsonSerializer<RTTags> {

    companion object {
        private val logger: Logger = LoggerFactory.getLogger(RealtimeTagSerializer::class.java)
    }

    override fun serialize(tag: RTTags, type: Type, context: JsonSerializationContext): JsonElement {
        val jsonObject = JsonObject()

        // JsonObject keeps insertion order, so the output lists ts, type, key and value, then any
        // optional keys, then the session and device fields.
        jsonObject.add("ts", context.serialize(tag.ts))
        jsonObject.add("type", context.serialize(tag.type))
        jsonObject.add("key", context.serialize(tag.key))
        jsonObject.add("value", context.serialize(tag.value))

        // Optional fields are only written when set
        tag.identity?.let { if (it.isNotEmpty()) jsonObject.add("identity", context.serialize(it)) }
        // An empty value is treated like null: the key is left out rather than written blank.
        tag.line?.let { if (it.isNotEmpty()) jsonObject.add("line", context.serialize(it)) }
        tag.order?.let { if (it.isNotEmpty()) jsonObject.add("order", context.serialize(it)) }
        // The duration is converted to Int before the check, so -1 is dropped while 0 is kept and
        // written as 0.
        tag.durationInMs?.toInt()?.let { if (it >= 0) jsonObject.add("durationInMs", context.serialize(it)) }

        jsonObject.add("sessionId", context.serialize(tag.sessionId))
        jsonObject.add("sessionType", context.serialize(tag.sessionType))
        jsonObject.add("kv", context.serialize(tag.kv))
        jsonObject.add("osVersionName", context.serialize(tag.osVersionName))
        jsonObject.add("appVersionName", context.serialize(tag.appVersionName))
        jsonObject.add("network", context.serialize(tag.network))

        return jsonObject
    }

}
