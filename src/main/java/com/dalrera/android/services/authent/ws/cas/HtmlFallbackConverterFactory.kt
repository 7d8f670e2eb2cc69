/*
 * Retrofit converter factory that sends every response body through
 * HtmlFallbackResponseBodyConverter, using the shared JsonConfig.json. It ignores the wrapped
 * factory for responses. Request bodies go to the wrapped factory unchanged. Only decoding is
 * changed: a failed decode can be turned into an F5Exception, while serialization of outgoing
 * bodies stays with the wrapped factory.
 */
package com.dalrera.android.services.authent.ws.cas

import androidx.annotation.RestrictTo
import app.network.json.JsonConfig
import java.lang.reflect.Type
import okhttp3.RequestBody
import okhttp3.ResponseBody
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import retrofit2.Converter
import retrofit2.Retrofit

@RestrictTo(RestrictTo.Scope.LIBRARY)
internal class HtmlFallbackConverterFactory(private val converterFactory: Converter.Factory) : Converter.Factory() {

    override fun responseBodyConverter(type: Type, annotations: Array<out Annotation>, retrofit: Retrofit): Converter<ResponseBody, *> {
       // This never returns null, so Retrofit never consults factories registered after this one
       // for response bodies, whatever the type.
       return HtmlFallbackResponseBodyConverter<Any>(JsonConfig.json, type)
    }

    override fun requestBodyConverter(type: Type, parameterAnnotations: Array<out Annotation>, methodAnnotations: Array<out Annotation>, retrofit: Retrofit): Converter<*, RequestBody>? {
        // A null from the wrapped factory makes Retrofit move on to the next registered factory
        // for this request type.
        return converterFactory.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit)
    }

    companion object {
        private val LOGGER = LoggerFactory.getLogger(HtmlFallbackConverterFactory::class.java) as Logger
    }
}
