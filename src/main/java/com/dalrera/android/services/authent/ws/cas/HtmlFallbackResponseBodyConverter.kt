/*
 * Converts a Retrofit response body by decoding its text as JSON into the requested type. If
 * decoding fails for any reason, it scans the same text for an HTML meta tag named "blocking". It
 * throws an F5Exception holding that tag's content, or rethrows the original exception when no
 * such tag is present.
 */
package com.dalrera.android.services.authent.ws.cas

import java.lang.reflect.Type
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer
import okhttp3.ResponseBody
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import retrofit2.Converter

@OptIn(ExperimentalSerializationApi::class)
internal class HtmlFallbackResponseBodyConverter<T : Any>(private val json: Json, private val type: Type) : Converter<ResponseBody, T> {

    override fun convert(value: ResponseBody): T {
        // The body is read once into a string because it is needed twice: once for JSON decoding
        // and again for the regex scan if decoding fails.
        val content = value.string()

        try {
            // A missing serializer for the reflective type throws here. That is caught below too,
            // so it also leads to the blocking-page check.
            val serializer = json.serializersModule.serializer(type)
            @Suppress("UNCHECKED_CAST")
            return json.decodeFromString(serializer, content) as T
        } catch (throwable: Exception) {
            // detect F5 blocking content
            val matcher = Regex("<meta.*?name=\"blocking\".*?content=\"(.*?)\".*?>").find(content)
            // The name attribute must come before content, and "." does not cross newlines, so the
            // tag must sit on one line. For <meta name="blocking" content="abc">, groupValues[1]
            // is "abc".
            val exception = matcher?.let { F5Exception(it.groupValues[1], throwable) } ?: throwable
            throw exception
        }
    }

    companion object {
        private val LOGGER = LoggerFactory.getLogger(HtmlFallbackResponseBodyConverter::class.java) as Logger
    }
}
